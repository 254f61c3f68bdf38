package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK: the game's parameters handed to initSDK. */
public class GameParamInfo {
	public FeatureSwitch featureSwitch;
	public ExInfo exInfo;
	public int gameId;
	public int cpId;
	public int serverId;
	public String serverName;

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		this.featureSwitch = featureSwitch;
	}

	public void setExInfo(ExInfo exInfo) {
		this.exInfo = exInfo;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}

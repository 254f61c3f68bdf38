package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK: what a payment asks for. */
public class PaymentInfo {
	public boolean allowContinuousPay;
	public float amount;
	public int serverId;
	public String roleId;
	public String roleName;
	public String grade;
	public String customInfo;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	@Override
	public String toString() {
		return "amount=" + amount + " serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName
				+ " grade=" + grade + " customInfo=" + customInfo;
	}
}

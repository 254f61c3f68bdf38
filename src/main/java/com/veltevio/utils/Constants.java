package com.veltevio.utils;

/**
 * Shared constants of the Java side; BaseActivity implements it.
 */
public interface Constants {
}

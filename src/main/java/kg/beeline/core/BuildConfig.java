package kg.beeline.core;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	public static final String LIBRARY_PACKAGE_NAME = "kg.beeline.core";
	public static final String BUILD_TYPE = "release";
	public static final int APP_CODE_VERSION = 200300200;
	public static final String APP_VERSION_NAME = "3.27";
}

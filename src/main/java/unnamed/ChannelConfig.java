/*
 * Holds the WeChat AppID constant as a fixed string.
 */
package unnamed;

public class ChannelConfig {

    /** The app's WeChat AppID; a placeholder until the real one is filled in. */
    public static final String WX_APP_ID = "wx0000000000000000";
}

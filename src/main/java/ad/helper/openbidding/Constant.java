/*
 * Holds this helper's fixed log name and the version string returned by getSDKVersion.
 */
package ad.helper.openbidding;

public class Constant {
    private static final String API_VERSION = "3.3.1.h-obh";
    public static final String LOG_NAME = "AdmobOpenBiddingHeler"; // 에드몹 오픈비딩 helper 입니다. - 고정값
    public static String getSDKVersion(){
        return API_VERSION;
    }
}

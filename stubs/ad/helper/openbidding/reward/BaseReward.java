// Stand-in for the Bidmad SDK's base of reward ads (not served by any registry): holds the auto-reload switch
// the app turns off.
package ad.helper.openbidding.reward;

public class BaseReward {
    static boolean autoReload = true;

    public static void setAutoReload(boolean reload) {
        autoReload = reload;
    }
}

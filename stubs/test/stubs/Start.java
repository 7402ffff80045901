// The start: plays the host (Android and Unity). It runs MainActivity in Robolectric's sandbox with
// the stand-in servers (see Host), then reads typed lines: Unity's calls, a game's Java calls to
// YJSDKHelper, a look at the screen and touches. After each line it runs the app until it is idle.
package stubs;

import com.belsanex.ganga.helper.YJPayInfo;
import com.belsanex.ganga.helper.YJSDKHelper;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.pay.YJPayListener;
import com.pelronix.kzwg.wmgm.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PlatformServer.setRealNameAsked(Boolean.getBoolean("stub.realName"));
        Host host = Host.launch();
        System.out.println("[host] platform server " + Host.platform.url() + ", pay web API " + Host.payWeb.host()
                + ", pay return page " + Host.payWeb.returnUrl() + "; type help");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        boolean stopped = false;
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("exit")) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "login": MainActivity.doSdkLogin(arg); break;
                    case "switch": MainActivity.doSdkSwitchAccount(); break;
                    case "quit": MainActivity.doSdkQuit(arg); break;
                    case "pay": MainActivity.doSdkPay(arg); break;
                    case "role": MainActivity.doSdkSendRoleInfo(arg); break;
                    case "pause": host.main().pause(); break;
                    case "stop": host.main().stop(); stopped = true; break;
                    case "resume":
                        if (stopped) {
                            host.main().restart();
                            stopped = false;
                        }
                        host.main().resume();
                        break;
                    case "destroy": host.main().pause().stop().destroy(); break;
                    case "giftcode": YJSDKHelper.checkGiftCode(UnityPlayer.currentActivity, arg, infoListener("giftcode")); break;
                    case "productpay": YJSDKHelper.pay(UnityPlayer.currentActivity, payInfo(new JSONObject(arg)), payListener("productpay")); break;
                    case "recharge": YJSDKHelper.rechargeCurrency(UnityPlayer.currentActivity, arg, payListener("recharge")); break;
                    case "wallet": YJSDKHelper.rechargeWallet(UnityPlayer.currentActivity, arg, payListener("wallet")); break;
                    case "show": System.out.print(host.show()); break;
                    case "type": {
                        String[] idText = arg.split(" ", 2);
                        host.type(idText[0], idText.length > 1 ? idText[1] : "");
                        break;
                    }
                    case "tap": host.tap(arg); break;
                    case "drag": {
                        String[] idMove = arg.split(" ");
                        host.drag(idMove[0], Integer.parseInt(idMove[1]), Integer.parseInt(idMove[2]));
                        break;
                    }
                    case "back": host.back(); break;
                    case "":
                        break;
                    default:
                        System.out.println("[host] lines: login <cb> | switch | quit <cb> | pay <json> | role <json> | pause | resume"
                                + " | stop | destroy | giftcode <code> | productpay <json> | recharge <money> | wallet <money>"
                                + " | show | type <id> <text> | tap <id> | drag <id> <dx> <dy> | back | exit");
                }
                host.idle();
            } catch (Exception e) {
                System.out.println("[host] " + e);
            }
            System.out.println("[host] idle");
        }
    }

    private static YJPayInfo payInfo(JSONObject json) {
        YJPayInfo info = new YJPayInfo();
        info.productName = json.optString("productName");
        info.productPrice = json.optLong("productPrice");
        info.orderid = json.optString("orderid");
        info.callbackInfo = json.optString("callbackInfo");
        info.callbackURL = json.optString("callbackURL");
        return info;
    }

    private static YJPayListener payListener(final String call) {
        return new YJPayListener() {
            @Override
            public void paySuccess(String msg) {
                System.out.println("[" + call + "] paySuccess " + msg);
            }

            @Override
            public void payFail(int code, String msg) {
                System.out.println("[" + call + "] payFail " + code + " " + msg);
            }
        };
    }

    private static YJInfoListener infoListener(final String call) {
        return (code, msg) -> System.out.println("[" + call + "] onCallBack " + code + " " + msg);
    }
}

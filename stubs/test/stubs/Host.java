// Stand-in for the Android device and the Unity host, shared by the start and the tests: inside
// Robolectric's sandbox it starts the stand-in servers, points the app's settings at them, lets
// SFService be bound as Android would (the player has allowed the floating window), launches
// MainActivity, starts the activities the app asks for (delivering their results), and reads and
// touches the windows on screen. It prints every toast and started activity; Unity's messages are
// printed by the UnityPlayer stand-in.
package stubs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import com.belsanex.ganga.usercenter.activity.PayRecordActivity;
import com.belsanex.ganga.usercenter.buoy.SFService;
import com.belsanex.ganga.yijie.sdk.HotspotManager;
import com.belsanex.ganga.yijie.sdk.SdkConfig;
import com.fensalor.paylib.PayUtil;
import com.pelronix.kzwg.wmgm.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public static PlatformServer platform;
    public static PayWebServer payWeb;

    public final List<String> toasts = new ArrayList<>();
    public final List<String> started = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;

    /** Starts the servers once a process, points the settings at them, binds SFService and launches MainActivity. */
    public static Host launch() throws Exception {
        if (platform == null) {
            platform = PlatformServer.start();
            payWeb = PayWebServer.start();
        }
        SdkConfig.payServerUrl = platform.url();
        PayUtil.mHost = payWeb.host();
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // Each launch is a new process: no service stub, ball, ball manager or pay records of an earlier launch.
        SFService.mService = null;
        PayRecordActivity.payData.clear();
        PayRecordActivity.index = 0;
        PayRecordActivity.loadFlag = false;
        PayRecordActivity.loading = false;
        HotspotManager.hotspotView = null;
        Field hotspot = HotspotManager.class.getDeclaredField("instance");
        hotspot.setAccessible(true);
        hotspot.set(null, null);
        SFService service = Robolectric.setupService(SFService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SFService.class), service.onBind(new Intent(app, SFService.class)));
        Host host = new Host();
        host.activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        host.requestCodes.add(-1);
        host.idle();
        return host;
    }

    public Activity top() {
        return activities.get(activities.size() - 1).get();
    }

    public ActivityController<? extends Activity> main() {
        return activities.get(0);
    }

    /**
     * Runs the main looper until the app is idle: the servers' replies included, and the timers
     * due within 10 s, up to a minute of the app's time.
     */
    public void idle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long advanced = 0;
        while (true) {
            task();
            looper.idle();
            if (collect() || busy() || !looper.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            long next = looper.getNextScheduledTaskTime().toMillis();
            long ahead = Math.max(next - SystemClock.uptimeMillis(), 1);
            if (next == 0 || ahead > 10_000 || advanced + ahead > 60_000 || countdownNext()) {
                return;
            }
            looper.idleFor(Duration.ofMillis(ahead));
            advanced += ahead;
        }
    }

    /** Whether the next timer ticks a countdown that ends over 10 s ahead (a code's): the player acts within it. */
    private static boolean countdownNext() {
        try {
            Field messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
            Message head = (Message) messages.get(Looper.getMainLooper().getQueue());
            if (head == null || head.getTarget() == null || head.getTarget().getClass().getEnclosingClass() != CountDownTimer.class) {
                return false;
            }
            Field outer = head.getTarget().getClass().getDeclaredField("this$0");
            Field stop = CountDownTimer.class.getDeclaredField("mStopTimeInFuture");
            outer.setAccessible(true);
            stop.setAccessible(true);
            return stop.getLong(outer.get(head.getTarget())) - SystemClock.elapsedRealtime() > 10_000;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The running task, as the device reports it to getRunningTasks: the top activity. */
    private void task() {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.topActivity = top().getComponentName();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(info));
    }

    /** Whether a thread other than this one runs the app's code (a request under way), or an AsyncTask is queued or running. */
    private static boolean busy() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (tasks.getTaskCount() > tasks.getCompletedTaskCount()) {
            return true;
        }
        for (var entry : Thread.getAllStackTraces().entrySet()) {
            if (entry.getKey() == Thread.currentThread()) {
                continue;
            }
            if (entry.getKey().getName().startsWith("Thread-") && Arrays.stream(entry.getValue())
                    .allMatch(f -> f.getClassName().equals("java.lang.Thread"))) {
                return true; // the app's new Thread(...), not yet in (or just out of) its run()
            }
            for (StackTraceElement frame : entry.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("com.belsanex.") || name.startsWith("jc.pay.") || name.startsWith("com.fensalor.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean collect() {
        boolean changed = false;
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            Toast toast = shown.get(toastsSeen);
            String text = toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
            toasts.add(text);
            System.out.println("Toast " + text);
            changed = true;
        }
        for (int i = 0; i < activities.size(); i++) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activities.get(i).get()).getNextStartedActivityForResult()) != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, listed twice
                start(next.intent, next.requestCode);
                changed = true;
            }
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(intent, -1);
            changed = true;
        }
        for (int i = activities.size() - 1; i > 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == activities.size() - 1;
                activities.remove(i).pause().stop().destroy();
                int requestCode = requestCodes.remove(i);
                if (requestCode >= 0) {
                    shadowOf(activities.get(i - 1).get()).receiveResult(new Intent(activity, activity.getClass()),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (wasTop) {
                    activities.get(i - 1).restart().resume();
                }
                System.out.println("Finished " + activity.getClass().getSimpleName());
                changed = true;
            }
        }
        return changed;
    }

    private void start(Intent intent, int requestCode) {
        String name = intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName();
        started.add(name);
        System.out.println("Started " + name);
        if (intent.getComponent() == null) {
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            activities.get(activities.size() - 1).pause().stop();
            activities.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The roots of the windows on screen, the top one last. */
    private static List<View> roots() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    public View window() {
        List<View> roots = roots();
        return roots.isEmpty() ? top().getWindow().getDecorView() : roots.get(roots.size() - 1);
    }

    /** The view with this id name in the topmost window that holds one; "id text": the one whose row (parent) shows the text. */
    public View find(String idName) {
        String[] idText = idName.split(" ", 2);
        int id = idText[0].matches("\\d+") ? Integer.parseInt(idText[0]) // a view the app numbered itself
                : top().getResources().getIdentifier(idText[0], "id", top().getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = id == 0 ? byType(roots.get(i), idText[0]) : idText.length > 1 ? inRow(roots.get(i), id, idText[1]) : roots.get(i).findViewById(id);
            if (view instanceof AdapterView && idText.length > 1) { // a grid or list: its cell that shows the text
                ViewGroup cells = (ViewGroup) view;
                for (int c = 0; c < cells.getChildCount(); c++) {
                    view = texts(cells.getChildAt(c)).equals(idText[1]) ? cells.getChildAt(c) : view;
                }
            }
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on screen");
    }

    /** A view without an id (the floating ball), by its type as show prints it. */
    private static View byType(View view, String type) {
        if (view.getClass().getSimpleName().equals(type)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byType(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View inRow(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && texts((View) view.getParent()).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inRow(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch on a list row's view that has no click listener of its own goes to the list's item click. */
    private static boolean itemClick(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    public void type(String idName, String text) throws InterruptedException {
        ((TextView) find(idName)).setText(text);
        idle();
    }

    /** A touch, a second after the last one, as a player's would be. */
    public void tap(String idName) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = find(idName);
        if (!view.performClick() && !itemClick(view)) {
            if (view instanceof Checkable) {
                ((Checkable) view).toggle();
            } else {
                touch(view, 0, 0); // a view that takes touches itself (the floating ball)
            }
        }
        idle();
    }

    /** A finger put on the view's centre, moved by (dx, dy) pixels and lifted. */
    public void drag(String idName, int dx, int dy) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(find(idName), dx, dy);
        idle();
    }

    /** Touch events to the view's window: raw coordinates on the screen, the others in the window. */
    private static void touch(View view, int dx, int dy) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        WindowManager.LayoutParams window = root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) root.getLayoutParams() : new WindowManager.LayoutParams();
        float x = window.x + at[0] + view.getWidth() / 2f, y = window.y + at[1] + view.getHeight() / 2f;
        float[] steps = dx == 0 && dy == 0 ? new float[] {0, 0} : new float[] {0, 0.5f, 1, 1};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < steps.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time, action, x + steps[i] * dx, y + steps[i] * dy, 0);
            event.offsetLocation(-window.x, -window.y);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    public void back() throws InterruptedException {
        View root = window();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The top window's views, one a line: type, id name, text and state. */
    public String show() {
        StringBuilder out = new StringBuilder();
        dump(window(), 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            out.append(" #");
            try {
                out.append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(view.getId());
            }
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            out.append(" \"").append(tv.getText()).append('"');
            if (tv.getText().length() == 0 && tv.getHint() != null) {
                out.append(" hint \"").append(tv.getHint()).append('"');
            }
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            out.append(" checked");
        }
        if (!view.isEnabled()) {
            out.append(" disabled");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

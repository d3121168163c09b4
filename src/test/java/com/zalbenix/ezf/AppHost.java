package com.zalbenix.ezf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.server.ShopServer;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's host under Robolectric: starts the shop-server replacement, launches the launcher
 * activity, starts each activity the app asks for and runs the main looper in real time.
 */
public final class AppHost {

    public final ShopServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppHost() throws IOException {
        server = ShopServer.start();
        System.setProperty("ezf.server", server.url());
    }

    /** Closes every screen (which cancels its requests) and stops the server. */
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("ezf.server");
    }

    /** Opens the app as the launcher does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Launches the app as a returning user (guide already seen) and runs until the main screen is on top. */
    public MainTabActivity openMain() {
        PrefsUtils.putBoolean2(RuntimeEnvironment.getApplication(), "isFirst", false);
        launch();
        assertTrue(until(() -> top() instanceof MainTabActivity));
        return (MainTabActivity) top();
    }

    /** Logs the seed member in as the login screen stores it. */
    public void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.putString2(context, "memberId", "1001");
        PrefsUtils.putString2(context, "memberKey", "key-1001");
        PrefsUtils.putString2(context, "loginName", "13800000001");
        PrefsUtils.putInt2(context, "memberRankId", 1);
        PrefsUtils.saveMemberKey(context);
    }

    /** Starts the activity an Intent names, on top of the current one (or hands it to a single-top one on top). */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            if (top() != null && top().getClass() == type && !top().isFinishing() && (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                stack.get(stack.size() - 1).newIntent(intent);
                return top();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).get().getClass() == type) {
                        while (stack.size() > i) {
                            stack.remove(stack.size() - 1).pause().stop().destroy();
                        }
                        break;
                    }
                }
            }
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            return top();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many screens of a type are open. */
    public int count(Class<? extends Activity> type) {
        int count = 0;
        for (ActivityController<? extends Activity> controller : stack) {
            count += type.isInstance(controller.get()) ? 1 : 0;
        }
        return count;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper in real time for the given time; returns the activity on top. */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
        return top();
    }

    /** Runs until the condition holds (at most 15 s); returns whether it did. */
    public boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    public void click(View view) {
        assertTrue(view.performClick());
        run(20);
    }

    /** Waits for the screen the app opens, and goes back to the main screen; gives its Intent. */
    public Intent opened(Class<? extends Activity> screen) {
        assertTrue(until(() -> screen.isInstance(top())));
        Intent intent = top().getIntent();
        top().finish();
        assertTrue(until(() -> top() instanceof MainTabActivity));
        return intent;
    }

    /** Runs until the app has sent no request for a while (its answers have arrived). */
    public void settle() {
        int before;
        do {
            before = server.calls.size();
            run(600);
        } while (before != server.calls.size());
    }

    /** The calls the server received whose path ends with the tail, in order. */
    public List<ShopServer.Call> calls(String tail) {
        List<ShopServer.Call> found = new ArrayList<>();
        for (ShopServer.Call call : server.calls) {
            if (call.path.endsWith(tail)) {
                found.add(call);
            }
        }
        return found;
    }

    /** The last call whose path ends with the tail; null if none. */
    public ShopServer.Call last(String tail) {
        List<ShopServer.Call> found = calls(tail);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    /** The first fragment of a type among a manager's fragments and theirs; null if none. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of a text view of a view tree. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a text view of an activity's window. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of the shown text views of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the shown text views of an activity's window, in order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

// The start: plays the device (and React Native's host) on Robolectric. Starts the reader's stand-in server
// on 127.0.0.1, points the SDK's settings (PSEndpointManager's URLs) at it, then launches an activity (-Dactivity=<class>, extras as
// -Dextras=k=v,...) or calls a React Native module (-Dreact=<Module>.<method> -Dargs=<json array>), runs the
// main looper until the screen settles (bounded by -Dtimeout seconds), launches the activities started on the
// way, prints the visible texts, toasts and callbacks, and saves the screen to target/screen.png.
// Not a test: surefire runs it only when named (mvn -q test -Dtest=Device ...).

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.stubs.ReaderServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    private static final long STEP_MS = 25, QUIET_MS = 3000;
    /** An edition in ReaderServer's data, opened when no activity is named. */
    private static final String EDITION = "e1d1a000-0000-4000-8000-000000000515";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private Activity mFront;
    private int mToastsShown;

    @Test
    public void run() throws Exception {
        ReaderServer server = ReaderTestStart.pointAtServer();
        String react = System.getProperty("react");
        if (react != null) {
            callReact(react, System.getProperty("args", "[]"));
        } else {
            String activity = System.getProperty("activity", "com.bratavik.sollario.SollaRioActivity");
            Intent intent = new Intent(mApp, Class.forName(activity));
            for (String extra : System.getProperty("extras", System.getProperty("activity") == null ? "guid=" + EDITION : "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            launch(intent);
        }
        long end = System.currentTimeMillis() + Long.getLong("timeout", 30) * 1000;
        do {
            settle(end);
        } while (launchStarted() && System.currentTimeMillis() < end);
        printScreen();
        server.stop();
    }

    /** Plays React Native's part: a host activity in front, the package's module found by its name, the method called. */
    private void callReact(String target, String args) throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(mApp);
        mFront = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(mFront);
        String moduleName = target.substring(0, target.indexOf('.')), methodName = target.substring(target.indexOf('.') + 1);
        ReactPackage reactPackage = (ReactPackage) Class.forName(System.getProperty("package",
                "com.bratavik.sollario.SollaRioPackage")).getDeclaredConstructor().newInstance();
        JSONArray json = new JSONArray(args);
        for (NativeModule module : reactPackage.createNativeModules(context)) {
            if (!module.getName().equals(moduleName)) continue;
            for (Method method : module.getClass().getMethods()) {
                if (method.isAnnotationPresent(ReactMethod.class) && method.getName().equals(methodName)
                        && method.getParameterCount() == json.length()) {
                    Object[] values = new Object[json.length()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = argument(method.getParameterTypes()[i], json.get(i), i);
                    }
                    System.out.println("call " + target + args);
                    // The method runs at once on this thread, whereas React Native's bridge runs a
                    // @ReactMethod on its native modules thread.
                    method.invoke(module, values);
                    return;
                }
            }
            throw new IllegalArgumentException("No @ReactMethod " + methodName + " with " + json.length() + " arguments in " + moduleName);
        }
        throw new IllegalArgumentException("No native module " + moduleName);
    }

    /** A JSON value as the bridge hands it to a parameter; a Callback parameter gets a function that prints what it receives. */
    private static Object argument(Class<?> type, Object value, final int index) {
        if (type == Callback.class) {
            // This callback prints on every invocation, however many there are, whereas a callback
            // that React Native hands a module allows only one invocation and throws on a second.
            return new Callback() {
                @Override
                public void invoke(Object... args) {
                    StringBuilder out = new StringBuilder("callback ").append(index).append(" (").append(value).append("):");
                    for (Object arg : args) out.append(' ').append(JSONObject.wrap(arg));
                    System.out.println(out);
                }
            };
        }
        if (type == String.class) return value == JSONObject.NULL ? null : String.valueOf(value);
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        // JSON objects and arrays reach the method unchanged, as JSONObject and JSONArray, whereas
        // React Native's bridge hands a module ReadableMap and ReadableArray values.
        return value;
    }

    private void launch(Intent intent) throws Exception {
        System.out.println("start " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity that was in front gets no pause or stop and stays resumed, whereas Android
        // pauses it when another activity comes to the front.
        mFront = Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the activities started since the last call, as the system would; true if there was one. */
    private boolean launchStarted() throws Exception {
        boolean launched = false;
        for (Intent intent; (intent = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                launch(intent);
                launched = true;
            } else {
                System.out.println("started (no activity here) " + intent);
            }
        }
        return launched;
    }

    /** Runs the main looper, its clock following the real one, until the screen stays unchanged for a while or the time is up. */
    private void settle(long end) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String last = null;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(STEP_MS));
            printToasts();
            String now = snapshot();
            if (!now.equals(last) || !looper.isIdle()) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return;
            }
            Thread.sleep(STEP_MS);
        }
    }

    private String snapshot() {
        StringBuilder out = new StringBuilder().append(shadowOf(mApp).peekNextStartedActivity());
        if (mFront != null) describe(mFront.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        out.append(view.getClass().getSimpleName()).append(view.getVisibility());
        if (view instanceof TextView) out.append('"').append(((TextView) view).getText()).append('"');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out.append('('));
        }
        out.append(')');
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(mApp).getShownToasts();
        for (; mToastsShown < toasts.size(); mToastsShown++) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(mToastsShown)), "text"));
        }
    }

    private void printScreen() throws Exception {
        if (mFront == null) return;
        View decor = mFront.getWindow().getDecorView();
        System.out.println("screen " + mFront.getClass().getName() + (mFront.isFinishing() ? " (finishing)" : "") + ":");
        printTexts(decor);
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

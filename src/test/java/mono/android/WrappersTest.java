/*
 * Tests, under Robolectric, the Java wrappers that hand work to managed code: loading each one
 * must register with Runtime a table that binds exactly the natives it declares, and constructing
 * one must record in TypeManager a peer of that same managed type with the constructor's own
 * arguments. Both checks read only the static maps that Runtime and TypeManager fill, so they see
 * just what each wrapper's loading and construction put there.
 */
package mono.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import bradera.JavascriptPostIntercept;
import garvenex.AnimatableView;
import garvenex.RecyclingBitmapDrawable;
import garvenex.RecyclingImageView;
import garvenex.RingChartView;
import garvenex.RoundDupeCountView;
import garvenex.ScannerListener;
import garvenex.SpeedoLayerView;
import garvenex.SpinningLayerView;
import garvenex.TickedSpeedoView;
import lanvavo.PwdEntryRecyclerAdapter;
import lanvavo.PwdEntryViewHolder;
import lordelio.CustomWebChromeClient;
import lordelio.CustomWebClient;
import mono.com.brarilia.mavapi.MavapiScanner_ScannerListenerImplementor;
import mono.de.blinkt.openvpn.core.VpnStatus_ByteCountListenerImplementor;
import mono.de.blinkt.openvpn.core.VpnStatus_LogListenerImplementor;
import mono.de.blinkt.openvpn.core.VpnStatus_StateListenerImplementor;
import mono.me.zhanghai.android.patternlock.PatternView_OnPatternListenerImplementor;
import quatevo.JavaHolder;
import telsatia.UninstallerActivity;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {

    /**
     * Views are built through their three standard constructors, looked up by reflection, so each
     * must declare all three publicly or getConstructor throws.
     */
    private static final Class<?>[] VIEWS = {
            AnimatableView.class, RecyclingImageView.class, RingChartView.class, RoundDupeCountView.class,
            SpeedoLayerView.class, SpinningLayerView.class, TickedSpeedoView.class,
    };

    /**
     * Wrappers whose constructors differ from the views', so each is built by hand below; every
     * one still goes through the native-binding test.
     */
    private static final Class<?>[] OTHERS = {
            JavascriptPostIntercept.class, RecyclingBitmapDrawable.class, ScannerListener.class,
            PwdEntryRecyclerAdapter.class, PwdEntryViewHolder.class, CustomWebChromeClient.class,
            CustomWebClient.class, JavaHolder.class, UninstallerActivity.class,
            MavapiScanner_ScannerListenerImplementor.class, VpnStatus_ByteCountListenerImplementor.class,
            VpnStatus_LogListenerImplementor.class, VpnStatus_StateListenerImplementor.class,
            PatternView_OnPatternListenerImplementor.class,
    };

    @Test
    public void everyWrapperBindsAllItsNativesAtLoad() throws ClassNotFoundException {
        for (Class<?> wrapper : concat(VIEWS, OTHERS)) {
            // Class.forName initializes the class, so any registration done at class
            // initialization has run before the maps are read; an unused wrapper would otherwise
            // show no managed type.
            Class.forName(wrapper.getName());
            Set<Method> natives = new HashSet<>();
            // getDeclaredMethods skips inherited natives, as Runtime.findNative does, so both
            // sides count only what the class itself declares.
            for (Method method : wrapper.getDeclaredMethods()) {
                if (Modifier.isNative(method.getModifiers())) {
                    natives.add(method);
                }
            }
            assertNotNull(wrapper.getName(), Runtime.getManagedType(wrapper));
            // Set equality fails both ways: a declared native missing from the table, or a table
            // line bound to a native the class does not declare.
            assertEquals(wrapper.getName(), natives, new HashSet<>(Runtime.getBoundMethods(wrapper)));
        }
    }

    private static Class<?>[] concat(Class<?>[] first, Class<?>[] second) {
        // copyOf pads with nulls up to the combined length and arraycopy fills that tail; 7 views
        // and 14 others give 21 entries, views first.
        Class<?>[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * Passes only if this exact instance got a peer, under the managed type its class registered,
     * with arguments equal element by element; no arguments expects a no-argument activation.
     */
    private static void assertPeer(Object instance, Object... arguments) {
        TypeManager.Peer peer = TypeManager.getPeer(instance);
        assertNotNull(instance.getClass().getName(), peer);
        assertEquals(Runtime.getManagedType(instance.getClass()), peer.type);
        assertArrayEquals(instance.getClass().getName(), arguments, peer.arguments);
    }

    @Test
    public void constructingAWrapperActivatesItsManagedPeer() throws Exception {
        // Robolectric's application context, shared by every wrapper built below.
        Context context = RuntimeEnvironment.getApplication();
        for (Class<?> view : VIEWS) {
            assertPeer(view.getConstructor(Context.class).newInstance(context), context);
            assertPeer(view.getConstructor(Context.class, AttributeSet.class).newInstance(context, null), context, null);
            // The 7 is autoboxed, so the recorded third argument must be an Integer equal to 7,
            // after a null AttributeSet.
            assertPeer(view.getConstructor(Context.class, AttributeSet.class, int.class).newInstance(context, null, 7), context, null, 7);
        }

        // UninstallerActivity is checked only for its natives and is not constructed here.
        JavascriptPostIntercept intercept = new JavascriptPostIntercept();
        assertPeer(intercept);
        CustomWebClient client = new CustomWebClient(intercept);
        // The client must record the very intercept it was given as its one argument.
        assertPeer(client, intercept);
        assertPeer(new CustomWebClient());
        assertPeer(new JavascriptPostIntercept(context, client), context, client);
        assertPeer(new CustomWebChromeClient());
        assertPeer(new RecyclingBitmapDrawable());
        // Robolectric supplies Bitmap and Resources, so real instances can be passed and then
        // compared with the recorded arguments.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        assertPeer(new RecyclingBitmapDrawable(context.getResources(), bitmap), context.getResources(), bitmap);
        View item = new View(context);
        assertPeer(new PwdEntryViewHolder(item), item);
        assertPeer(new PwdEntryRecyclerAdapter());
        assertPeer(new ScannerListener());
        assertPeer(new JavaHolder());
        assertPeer(new MavapiScanner_ScannerListenerImplementor());
        assertPeer(new VpnStatus_ByteCountListenerImplementor());
        assertPeer(new VpnStatus_LogListenerImplementor());
        assertPeer(new VpnStatus_StateListenerImplementor());
        assertPeer(new PatternView_OnPatternListenerImplementor());
    }

    @Test
    public void aSubclassActivatesNoPeerOfItsBase() {
        // The anonymous subclass is a different class from the wrapper, and the test expects the
        // wrapper's constructor to activate a peer only when the instance's class is the wrapper
        // itself, so nothing is recorded.
        assertNull(TypeManager.getPeer(new JavaHolder() { }));
        assertNull(TypeManager.getPeer(new SpeedoLayerView(RuntimeEnvironment.getApplication()) { }));
    }
}

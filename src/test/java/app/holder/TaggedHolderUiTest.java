/*
 * Robolectric tests for TaggedHolder, which is built through constructors that take the object it
 * works on, often with an int. Each test checks one role: menu click and submenu dispatch, soft
 * keyboard show and hide, task completion, one-way binder requests, content info building, swipe
 * dismissal or window insets. Each test wires framework objects, stubs and dynamic proxies so that
 * calls are recorded into lists, then asserts on the recorded values and their order. Recorder and
 * several proxies share the events list.
 */
package app.holder;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a_2;

import app.access.CommandArgs;
import app.auth.AuthClient;
import app.client.RequestParcel;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.PresenterCallback;
import app.menu.SubMenuModel;
import app.sheet.SheetDialog;
import app.task.TaskSource;
import app.view.ContentWrapper;
import app.view.WindowInsetsWrapper;
import app.widget.ToolbarMenuClickAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderUiTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared log for Recorder and for the proxies of several tests. JUnit makes a new instance for
     * each test method, so every test starts with this list empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records menu callbacks as strings. Closes are tagged root or sub plus the all flag, so the
     * presenter test can check both which menu closed and in what order. Opening a submenu always
     * reports it handled.
     */
    private class Recorder implements PresenterCallback, MenuCallback {
        public boolean onSubMenuSelected(MenuModel subMenu) {
            events.add("open");
            return true;
        }

        public void onCloseMenu(MenuModel menu, boolean all) {
            events.add((menu instanceof SubMenuModel ? "close sub " : "close root ") + all);
        }

        public void onMenuModeChange(MenuModel menu) {
            events.add("mode");
        }
    }

    @Test
    public void menuClicksReachToolbarListener() {
        List<Object> selected = new ArrayList<>();
        // Proxy that logs the arguments of every callback call. For onMenuItemSelected it returns
        // the result of addAll, which is true for a non-empty array, so a forwarded click counts
        // as handled.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> selected.addAll(asList(args)));
        Toolbar toolbar = new Toolbar(context);
        // Give the toolbar its window callback b and its click listener e0; p0_2 holds this
        // toolbar as t.
        toolbar.b = window;
        toolbar.e0 = new p0_2(toolbar);
        ActionMenuView menuView = new ActionMenuView(context);
        TaggedHolder holder = new TaggedHolder(menuView, 0);
        MenuModel menu = new MenuModel();
        MenuItem item = new RoboMenuItem(7);

        // Without menuView.T set, the item is expected to go unhandled.
        assertFalse(holder.onMenuItemSelected(menu, item));
        menuView.T = new ToolbarMenuClickAdapter(toolbar);
        assertTrue(holder.onMenuItemSelected(menu, item));
        // The click reaches the window callback as feature id 0 together with the item.
        assertEquals(asList(0, item), selected);
        // MenuHost.a stops at the first provider that returns true, so this provider claims id 7
        // first. The window proxy is not called again, so selected stays at two entries while the
        // holder still reports the click handled.
        toolbar.c0.providers.add(clicked -> clicked.getItemId() == 7);
        assertTrue(holder.onMenuItemSelected(menu, item));
        assertEquals(2, selected.size());

        // Mode changes are expected to pass straight to menuView.O.
        menuView.O = new Recorder();
        holder.onMenuModeChange(menu);
        assertEquals(asList("mode"), events);
    }

    @Test
    public void presenterPassesSubmenusAndClosesRootFirst() {
        a_2 presenter = new a_2();
        MenuModel root = new MenuModel();
        // The presenter's callback and the root's registered callback both write to events, so the
        // expected list shows their combined order.
        presenter.menu = root;
        presenter.callback = new Recorder();
        root.callbacks.add(new Recorder());
        SubMenuModel sub = new SubMenuModel(root, new RoboMenuItem(3));
        TaggedHolder holder = new TaggedHolder(presenter, 0);

        // A root menu is not a submenu, so it is refused; nothing is logged, since events begins
        // with open.
        assertFalse(holder.onSubMenuSelected(root));
        assertTrue(holder.onSubMenuSelected(sub));
        // Closing the submenu with all true is expected to close the root first with all false,
        // then report the submenu with true.
        holder.onCloseMenu(sub, true);
        assertEquals(asList("open", "close root false", "close sub true"), events);
    }

    @Test
    public void keyboardShowsForFocusedEditorAndHides() {
        // The activity gets window focus before the editor is attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        // Idling lets the posted work of setContentView run before the holder acts.
        shadowOf(Looper.getMainLooper()).idle();
        // The one-argument constructor is expected to hold the keyboard helper, itself a
        // TaggedHolder, in target.
        TaggedHolder keyboard = (TaggedHolder) new TaggedHolder(editor).target;
        ShadowInputMethodManager ime = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        keyboard.focusEditorOrRoot();
        // Runs whatever focusEditorOrRoot posted to the main looper before focus and keyboard
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.hasFocus());
        assertTrue(ime.isSoftInputVisible());
        // No idle follows, so hiding is expected to take effect at once.
        keyboard.hideKeyboard();
        assertFalse(ime.isSoftInputVisible());
    }

    @Test
    public void keyboardGoesThroughPlatformController() {
        // Logs each controller call as the method name plus its first argument. args is null for
        // methods without parameters, so any such call would throw here and fail the test.
        WindowInsetsController platform = (WindowInsetsController) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WindowInsetsController.class},
                (proxy, method, args) -> events.add(method.getName() + args[0]));
        TaggedHolder keyboard = (TaggedHolder) new TaggedHolder(platform).target;
        keyboard.focusEditorOrRoot();
        keyboard.hideKeyboard();
        // Only show and then hide of the IME type are expected, in that order.
        assertEquals(asList("show" + WindowInsets.Type.ime(), "hide" + WindowInsets.Type.ime()), events);
    }

    @Test
    public void resultCompletesTheHeldTask() {
        // TaggedHolder(0) is expected to create a TaskSource in target. Wrapping it as a listener
        // lets onResult complete that task, even with a null result.
        TaggedHolder state = new TaggedHolder(0);
        TaggedHolder listener = new TaggedHolder(state, 0);
        assertFalse(((TaskSource<?>) state.target).task.succeeded());
        listener.onResult(null);
        assertTrue(((TaskSource<?>) state.target).task.succeeded());
    }

    /**
     * Fake service that reads a request as the client wrote it. The interface token is checked
     * first, then code and flags are logged. A leading int of 1 marks a bundle whose token is
     * logged; any other value logs null. Returning true reports the transaction handled.
     */
    private static class ServiceBinder extends Binder {
        final List<Object> calls = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("app.auth.IAuthService");
            calls.add(code);
            calls.add(flags);
            calls.add(data.readInt() == 1 ? data.readBundle().getString("token") : null);
            return true;
        }
    }

    @Test
    public void acceptSendsOneWayRequestThenSetsResult() {
        Bundle extras = new Bundle();
        extras.putString("token", "abc");
        ServiceBinder binder = new ServiceBinder();
        TaskSource<Void> source = new TaskSource<>();
        new TaggedHolder(new RequestParcel(extras), 0).accept(new AuthClient(binder), source);
        // Expects code 1, the one-way flag and the token read back from the bundle.
        assertEquals(asList(1, IBinder.FLAG_ONEWAY, "abc"), binder.calls);
        assertTrue(source.task.succeeded());

        // transact declares RemoteException, so the DeadObjectException thrown by this proxy
        // reaches the caller unwrapped rather than as UndeclaredThrowableException.
        IBinder dead = (IBinder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IBinder.class}, (proxy, method, args) -> {
                    throw new DeadObjectException();
                });
        TaskSource<Void> unanswered = new TaskSource<>();
        // The cast selects the Object overload among the constructors taking a reference and an
        // int; a bare null would match several. The failure must propagate and leave the task
        // incomplete.
        assertThrows(DeadObjectException.class,
                () -> new TaggedHolder((Object) null, 0).accept(new AuthClient(dead), unanswered));
        assertFalse(unanswered.task.succeeded());
    }

    @Test
    public void contentInfoRoundTrip() {
        ClipData clip = ClipData.newPlainText("label", "text");
        // The URI is only a value that is compared after the round trip.
        Uri link = Uri.parse("https://127.0.0.1/page");
        Bundle extras = new Bundle();
        extras.putInt("n", 3);
        TaggedHolder builder = new TaggedHolder(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setUri(link);
        builder.setExtras(extras);

        ContentWrapper info = builder.build().wrapper;
        // The same instance, not a copy, is expected back.
        assertSame(clip, info.getClipData());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(link, info.getContentInfo().getLinkUri());
        assertEquals(3, info.getContentInfo().getExtras().getInt("n"));
        // The wrapper's string embeds the platform ContentInfo's own string.
        assertTrue(info.toString().startsWith("ContentInfoCompat{ContentInfo{"));
    }

    @Test
    public void swipeDismissOffsetsByWidthByDirection() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        TaggedHolder dismiss = new TaggedHolder(behavior, 0);
        View view = new View(context);
        // The view is 300 wide with left 0, so each move below is one full width.
        view.layout(0, 0, 300, 40);
        List<View> dismissed = new ArrayList<>();
        behavior.listener = dismissed::add;
        behavior.w = 1;
        // With behavior.w at 1, the view ends at left -300, fully faded, and is reported to the
        // listener once.
        assertTrue(dismiss.perform(view, new CommandArgs()));
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(List.of(view), dismissed);
        // With behavior.w at 0, the view goes from -300 back to 0, a shift of +300.
        behavior.w = 0;
        assertTrue(dismiss.perform(view, new CommandArgs()));
        assertEquals(0, view.getLeft());

        SwipeDismissBehavior refusing = new SwipeDismissBehavior() {
            @Override
            public boolean w(View view) {
                return false;
            }
        };
        // When w returns false, perform is refused and the view stays at left 0.
        assertFalse(new TaggedHolder(refusing, 0).perform(view, new CommandArgs()));
        assertEquals(0, view.getLeft());
    }

    @Test
    public void insetsReachAppBarAndSheetCallbackOnce() {
        // Top system inset of 24, used again for the sheet padding below.
        WindowInsetsWrapper insets = new WindowInsetsWrapper(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        AppBarLayout bar = new AppBarLayout(context);
        bar.N = new ColorDrawable(0xff0000ff);
        bar.setFitsSystemWindows(true);
        TaggedHolder barInsets = new TaggedHolder(bar, 18);
        // The same insets object comes back and is kept in bar.z, and the bar is set to draw.
        assertSame(insets, barInsets.onApplyWindowInsets(bar, insets));
        assertSame(insets, bar.z);
        assertFalse(bar.willNotDraw());
        // A second wrapper with equal values leaves bar.z as the first instance.
        barInsets.onApplyWindowInsets(bar, new WindowInsetsWrapper(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()));
        assertSame(insets, bar.z);
        // Without fitsSystemWindows, bar.z is cleared and willNotDraw turns true.
        bar.setFitsSystemWindows(false);
        barInsets.onApplyWindowInsets(bar, insets);
        assertNull(bar.z);
        assertTrue(bar.willNotDraw());

        SheetDialog dialog = new SheetDialog(context);
        View sheet = dialog.bottomSheet;
        sheet.setPadding(0, 8, 0, 0);
        TaggedHolder sheetInsets = new TaggedHolder(dialog, 0);
        // Insets are applied twice, yet behavior.p0 ends up holding dialog.edgeCallback only once.
        assertSame(insets, sheetInsets.onApplyWindowInsets(sheet, insets));
        sheetInsets.onApplyWindowInsets(sheet, insets);
        assertEquals(asList(dialog.edgeCallback), dialog.behavior.p0);
        // A sheet top at 4 lies under the 24 inset; the expected top padding of 20 is 24 minus 4.
        sheet.layout(0, 4, 100, 400);
        dialog.behavior.setState(3);
        assertEquals(20, sheet.getPaddingTop());
        // A sheet top at 300 is clear of the inset, so the padding returns to the 8 set at the
        // start.
        sheet.layout(0, 300, 100, 400);
        dialog.behavior.setState(4);
        assertEquals(8, sheet.getPaddingTop());
    }
}

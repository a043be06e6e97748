/*
 * Drives ProtectDialog in a Robolectric activity, built each time through show, and checks what a
 * user meets: a window that can't be cancelled and is sized from the screen, and agreement titles
 * that become links swapping a web view in front of the scroll view. It also checks that an
 * address given as content loads straight into the web view, that agreeing dismisses the dialog
 * and calls the listener, and that declining finishes the activity and exits with status 0.
 */
package privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.nbx.permission.NbxPermissionUtils;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtectDialogTest {

    private static final String SERVICE = "《用户服务协议》";
    private static final String PRIVACY = "《用户隐私协议》";

    static class Listener implements NbxPermissionUtils.OnProtectedUserListener {
        boolean protectedCalled;

        @Override
        public void onProtected() {
            protectedCalled = true;
        }
    }

    private final Listener listener = new Listener();
    private Activity activity;

    private ProtectDialog show(String content) {
        // A fresh activity per call; it is kept so later asserts can read its screen size and
        // finishing state.
        activity = Robolectric.setupActivity(Activity.class);
        Bundle arguments = new Bundle();
        arguments.putString("NBX_FIRSTACTIVITY_TITLE", "Title");
        arguments.putString("NBX_FIRSTACTIVITY_CONTENT", content);
        // The titles are the keys for their page addresses; the link test shows a clicked title
        // loading the address stored under it.
        arguments.putString(SERVICE, "https://example.com/service");
        arguments.putString(PRIVACY, "https://example.com/privacy");
        arguments.putSerializable("NBX_ONPROTECTEDUSERLISTENER", listener);
        ProtectDialog dialog = new ProtectDialog();
        dialog.setArguments(arguments);
        dialog.show(activity.getFragmentManager(), "protect");
        // Runs the show transaction now, then idles the main looper to run work the dialog posted,
        // so the views exist when show returns.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Returns the parent's last child, which draws on top, to tell whether the scroll view or the
     * web view is in front; the view needs a ViewGroup parent.
     */
    private static View front(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    @Test
    public void showsNotCancelableAndSizedToTheScreen() {
        ProtectDialog dialog = show("text");
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        assertEquals("Title", dialog.titleView.getText().toString());
        WindowManager.LayoutParams size = dialog.getDialog().getWindow().getAttributes();
        // Portrait size is 85% of the screen width and half its height, truncated; a 1080 by 1920
        // screen gives 918 by 960.
        assertEquals((int) (ResourceUtils.getScreenWidth(activity) * 0.85F), size.width);
        assertEquals((int) (ResourceUtils.getScreenHeight(activity) * 0.5F), size.height);
    }

    @Test
    public void sidewaysTheDialogIsLower() {
        // Landscape set before show makes width exceed height, and the height fraction drops to
        // 0.4.
        RuntimeEnvironment.setQualifiers("land");
        ProtectDialog dialog = show("text");
        assertTrue(ResourceUtils.getScreenWidth(activity) > ResourceUtils.getScreenHeight(activity));
        assertEquals((int) (ResourceUtils.getScreenHeight(activity) * 0.4F),
                dialog.getDialog().getWindow().getAttributes().height);
    }

    @Test
    public void agreementTitlesLinkToTheirPagesAndBackReturns() {
        // Each title is eight characters, so SERVICE spans 2 to 10, PRIVACY 11 to 19 and the
        // second SERVICE 20 to 28; a repeated title gets its own link.
        String content = "ab" + SERVICE + "c" + PRIVACY + "d" + SERVICE;
        ProtectDialog dialog = show(content);
        assertSame(dialog.scrollView, front(dialog.scrollView));
        assertEquals(View.GONE, dialog.backView.getVisibility());

        Spanned text = (Spanned) dialog.contentView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        int[][] ranges = {{2, 10}, {11, 19}, {20, 28}};
        for (int[] range : ranges) {
            ClickableSpan[] at = text.getSpans(range[0], range[1], ClickableSpan.class);
            assertEquals(range[0], text.getSpanStart(at[0]));
            assertEquals(range[1], text.getSpanEnd(at[0]));
        }

        // Clicking the span over 11 to 19, the PRIVACY title, should load its address and bring
        // the web view in front with back shown.
        text.getSpans(11, 19, ClickableSpan.class)[0].onClick(dialog.contentView);
        assertEquals("https://example.com/privacy", shadowOf(dialog.webView).getLastLoadedUrl());
        assertSame(dialog.webView, front(dialog.webView));
        assertEquals(View.VISIBLE, dialog.backView.getVisibility());

        dialog.backView.performClick();
        assertSame(dialog.scrollView, front(dialog.scrollView));
        assertEquals(View.GONE, dialog.backView.getVisibility());
    }

    @Test
    public void addressContentLoadsInTheWebView() {
        ProtectDialog dialog = show("https://example.com/terms");
        assertTrue(dialog.isUrlMode);
        assertEquals("https://example.com/terms", shadowOf(dialog.webView).getLastLoadedUrl());
        assertSame(dialog.webView, front(dialog.webView));
    }

    @Test
    public void pagesGetNoAccessToLocalFiles() {
        WebSettings settings = show("https://example.com/terms").webView.getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void agreeDismissesAndCallsTheListener() {
        ProtectDialog dialog = show("text");
        dialog.enableButton.performClick();
        // Idling lets any posted dismissal finish before getDialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.getDialog());
        assertTrue(listener.protectedCalled);
    }

    @Test
    public void declineFinishesTheActivityAndExits() {
        ProtectDialog dialog = show("text");
        // The replacement lets every permission check pass, so restoring the old manager works. It
        // turns System.exit into a SecurityException carrying the status, so the test survives the
        // call and can assert status 0.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.disableButton.performClick();
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so a failed assert cannot leave exit blocked for later tests.
            System.setSecurityManager(previous);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(dialog.getDialog());
        assertFalse(listener.protectedCalled);
    }
}

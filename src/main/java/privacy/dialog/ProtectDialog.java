package privacy.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nbx.permission.NbxPermissionUtils;

import java.util.regex.Pattern;

/**
 * 提示首次进入的合规提示dialog
 */
public class ProtectDialog extends BaseDialogFragment {

    /**
     * Views found by name in bindViews; they stay null until that runs.
     */
    public TextView titleView;
    public TextView contentView;
    public WebView webView;
    public Button disableButton;// 不启用应用按钮
    public Button enableButton;// 启用应用按钮
    public ImageView backView;
    public ScrollView scrollView;

    /**
     * Set by loadContent and read by showCurrentView to pick the web page or the text; it stays
     * false when the content argument is empty.
     */
    public boolean isUrlMode;
    /**
     * Raw content argument: either the URL to load or the text to show.
     */
    public String contentText;
    /**
     * Taken from the arguments as a Serializable; when absent it is null and accepting only
     * dismisses.
     */
    public NbxPermissionUtils.OnProtectedUserListener protectedUserListener;

    @Override
    public String getLayoutName() {
        return "nbx_dialog_protect";
    }

    @Override
    public void onViewReady(View contentView) {
        // With cancel off, neither the back key nor an outside touch closes the dialog, so one of
        // the two buttons must be pressed.
        setCancelable(false);
        bindViews(contentView);
    }

    /**
     * Called from the text spans; it raises the WebView over the scroll view and shows the back
     * image so the user can return through showCurrentView.
     */
    public final void openUrl(String url) {
        Log.i("nbx", "open url:" + url);
        webView.loadUrl(url);
        webView.bringToFront();
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public WindowParams getDialogSize() {
        // 如果是竖屏
        if (ResourceUtils.getScreenWidth(context) < ResourceUtils.getScreenHeight(context)) {
            return new WindowParams(0.85F, 0.5F);
        } else {
            return new WindowParams(0.85F, 0.4F);
        }
    }

    public final void bindViews(View view) {
        titleView = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_first_activity_title"));
        contentView = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_first_activity_content"));
        webView = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_first_activity_web"));
        disableButton = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_first_activity_disable_btn"));
        enableButton = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_first_activity_enable_btn"));
        backView = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_iv_back"));
        scrollView = view.findViewById(ResourceUtils.getResourceId(context, "id", "nbx_content_scroll_view"));

        // Hidden until openUrl shows a linked page, because there is nothing to go back to before
        // then.
        backView.setVisibility(View.GONE);
        // Without LinkMovementMethod the ClickableSpans set in loadContent would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Must come before loadContent, which may load the content URL into the WebView at once.
        setupWebView();

        setTitleText();
        loadContent();

        // 获取监听回调
        this.protectedUserListener = (NbxPermissionUtils.OnProtectedUserListener) getArguments().getSerializable("NBX_ONPROTECTEDUSERLISTENER");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In text mode this hides the back image and raises the text again; in URL mode it
                // reloads the content URL.
                showCurrentView();
            }
        });
        disableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining dismisses, finishes the host activity (context must be an Activity
                // here) and then ends the process.
                dismiss();
                ((Activity) context).finish();
                System.exit(0);
            }
        });
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting dismisses first, then notifies the listener only if one was passed.
                dismiss();
                if (protectedUserListener != null) {
                    protectedUserListener.onProtected();
                }
            }
        });
    }

    public final void loadContent() {
        // Null or empty content leaves both views as the layout set them.
        contentText = getArguments().getString("NBX_FIRSTACTIVITY_CONTENT");
        if (!TextUtils.isEmpty(contentText)) {
            isUrlMode = Pattern.matches("^https*://.*", contentText);
            if (isUrlMode) {
                Log.i("nbx", "url mode:" + contentText);
                showCurrentView();
            } else {
                Log.i("nbx", "content mode");
                scrollView.bringToFront();

                // 在这里添加点击相关条款可以查看的功能
                String[] keys = new String[]{"\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b",
                        "\u300a\u7528\u6237\u9690\u79c1\u534f\u8bae\u300b"};
                // All spans go on one SpannableString, so links for both keys can coexist in the
                // final text.
                SpannableString spannable = new SpannableString(contentText);
                int length = 0;
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    try {
                        // split() drops the key text, so each fragment length plus the key length
                        // gives the end offset of the next occurrence. With a key of length 6 and
                        // text "ab"+key+"c"+key+"d", the fragments are "ab", "c", "d" and the
                        // spans are [2,8) and [9,15). The limit -1 keeps an empty last fragment,
                        // so a key that ends the text is linked too.
                        String[] split = contentText.split(key, -1);
                        if (split.length > 1) {
                            // Offsets restart at zero for each key, because each key's split walks
                            // the whole text from its start.
                            length = 0;
                            for (int a = 0; a < split.length - 1; a++) {
                                length += split[a].length() + key.length();
                                spannable.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(@NonNull View view) {
                                        // The link target is read from the arguments under the key
                                        // phrase itself, at tap time.
                                        openUrl(getArguments().getString(key));
                                    }

                                }, length - key.length(), length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                contentView.setText(spannable);
            }
        }
    }

    /**
     * Turns on JavaScript, DOM storage, database and app cache, and turns off file access, so
     * local file URLs cannot be read from loaded pages.
     */
    public final void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Setting any WebViewClient keeps navigation inside this WebView instead of handing links
        // to an external browser; each override only calls super.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public final void setTitleText() {
        String title = getArguments().getString("NBX_FIRSTACTIVITY_TITLE");
        // The layout's title stays when the argument is null or empty.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public final void showCurrentView() {
        if (isUrlMode) {
            webView.bringToFront();
            webView.loadUrl(contentText);
        } else {
            scrollView.bringToFront();
            backView.setVisibility(View.GONE);
        }
    }

}

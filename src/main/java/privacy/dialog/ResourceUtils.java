/*
 * Static helpers used by the dialog code. They look up resource ids by name in the app's own
 * package, measure the default display, and check for or read files in the assets root. Every
 * method takes a Context and keeps no state between calls.
 */
package privacy.dialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 资源与屏幕尺寸工具类
 *
 */
public class ResourceUtils {

    /**
     * Lists only the top level of assets, so a name containing a folder path never matches; an
     * IOException also gives false.
     */
    public static boolean assetExists(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] files = assetManager.list("");
            if (files != null) {
                for (String filename : files) {
                    if (filename.equals(fileName)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 办法说明:得到屏幕高度
     */
    public static int getScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    public static int getResourceId(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists in the package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 读取assets中文件的文本内容，各行直接拼接
     */
    public static String readAssetText(Context context, String fileName) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String result = null;
        try {
            is = am.open(fileName);

            isr = new InputStreamReader(is);

            br = new BufferedReader(isr);

            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed outermost first; one failing close is caught, and the closes after it are
            // skipped.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * 办法说明:得到屏幕宽度
     */

    public static int getScreenWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }
}

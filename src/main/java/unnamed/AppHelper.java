/*
 * Collects helpers that all work through one stored Context. They show dialogs and toasts, check
 * connectivity, adjust a window's layout direction and status bar, format counts, and build the
 * multipart form bodies sent to the server. The constructor looks for a SecretKey under a fixed
 * alias through KeyStoreHelper and either reads it or asks for a new one. buildRequest is the
 * request path: it serializes a fresh ApiPayload, adds the method and package names, then adds the
 * fields chosen by the function string. The JSON is passed through ApiPayload.encode into a form
 * part, and an optional image file part can go with it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.Galrovel.technologies.dual.frame.BookDualPhotoFrame.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.DecimalFormat;

import javax.crypto.SecretKey;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AppHelper {
    /**
     * Shared by every method. It supplies resources, system services and the package name, and is
     * the parent for dialogs and toasts, so for the dialog methods it needs to be an Activity
     * context.
     */
    public Context context;

    public boolean enabled;

    /**
     * Filled once in the constructor and public, so callers outside this class read it directly.
     */
    public SecretKey secretKey;


    /**
     * Resolves the key eagerly, so every construction does keystore work on the calling thread
     * before the helper can be used.
     */
    public AppHelper(Context context) {
        this.enabled = false;
        this.context = context;
        KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context);
        // Reads the key under the alias when hasKey reports one, and generates under that alias
        // only when it does not. Both calls pass null as their second argument.
        if (!keyStoreHelper.hasKey("quotesdiary")) {
            this.secretKey = keyStoreHelper.generateKey("quotesdiary", null);
        } else {
            this.secretKey = keyStoreHelper.getKey("quotesdiary", null);
        }
    }

    /**
     * The annotation records that setLayoutDirection exists from API 17 on. It only informs lint
     * and adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void applyRtlLayout(Window window) {
        // Compared with the exact text "true", so any other value, including "True", leaves the
        // decor view's current direction untouched. Resource qualifiers can give isRTL different
        // values per locale.
        if (this.context.getResources().getString(R.string.isRTL).equals("true")) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    // Abbreviates values of a thousand or more by groups of three digits.
    public String formatCount(Number value) {
        char[] suffixes = {};
        // Only longValue is used, so fractions are dropped first: 1234.9 is handled as 1234.
        long longValue = value.longValue();
        double d = (double) longValue;
        // exponent is the digit count minus one: 999 gives floor(2.9996) = 2 and 1000 gives 3. For
        // 0 the log is negative infinity and for negatives it is NaN. The int cast turns these
        // into Integer.MIN_VALUE and 0, both below 3.
        int exponent = (int) Math.floor(Math.log10(d));
        // Integer division groups the exponent by thousands: exponents 3 to 5 give group 1 and 6
        // to 8 give group 2.
        int group = exponent / 3;
        // Values under 1000, zero and negative values take this branch and print in full with
        // grouping separators, e.g. 999 gives "999" and -1500 gives "-1,500".
        if (exponent < 3 || group >= 7) {
            return new DecimalFormat("#,##0").format(longValue);
        }
        // Divides by 10 to the power of three times group and keeps one decimal place. For
        // example, 1234 with group 1 becomes 1.234 and prints as "1.2", and then the character at
        // suffixes[group] is appended.
        return new DecimalFormat("#0.0").format(d / Math.pow(10.0d, ((double) group) * 3.0d)) + suffixes[group];
    }

    /**
     * function must not be null, because switching on a null String throws NullPointerException.
     * Each case reads only some of the other arguments, and arguments its case does not read are
     * ignored, so those may be null. file is the only argument checked for null.
     */
    public RequestBody buildRequest(String function, int limit, String id, String text, String like, String categoryId, String type, String tags, String fontColor, String font, String bgColor, String email, String password, String name, String phone, String userId, String report, File file) {
        // Every file part gets this wildcard image type, whatever the file actually contains.
        String mediaType = "image/*";
        // Form field name that carries the encoded JSON in all three body shapes built at the end.
        String dataPart = "data";


        // Starts from the JSON tree of a fresh ApiPayload, so whatever it serializes goes out with
        // every call, and the keys added below go on top of it. The cast only works if ApiPayload
        // serializes to a JSON object.
        JsonObject jsonObject = (JsonObject) new Gson().toJsonTree(new ApiPayload());
        // These two keys are added for every function, including names the switch does not list.
        jsonObject.addProperty("method_name", function);
        jsonObject.addProperty("package_name", context.getPackageName());
        // Cases are exact, case-sensitive matches. Many numbered variants add identical keys:
        // every get_cat_list and get_image_quotes_cat_id case sends user_id, image_quotes_cat_id
        // and page.
        switch (function) {
            case "search_text_quotes":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("search_text_quotes", text);
                // limit is always sent under the key page, as a JSON number rather than a string.
                jsonObject.addProperty("page", limit);
                break;
            case "upload_text_quote":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("", categoryId);
                jsonObject.addProperty("quote", text);
                jsonObject.addProperty("quote_tags", tags);
                jsonObject.addProperty("quote_font", font);
                jsonObject.addProperty("font_color", fontColor);
                jsonObject.addProperty("bg_color", bgColor);
                break;
            case "quotes_report":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("post_id", id);
                jsonObject.addProperty("type", type);
                jsonObject.addProperty("report", report);
                break;
            case "get_image_single_quotes_id":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_text_single_quotes_id1":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("text_single_quotes_id", id);
                break;
            case "get_subcat_list20":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "text_quotes_latest":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "text_quotes_top_likes":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_quotes_cat_id":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "user_profile_update":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("name", name);
                jsonObject.addProperty("email", email);
                jsonObject.addProperty("password", password);
                jsonObject.addProperty("phone", phone);
                break;
            case "get_image_like8":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_like9":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "image_quotes_top_likes":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_quotes_cat_id10":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id11":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id15":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id18":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id19":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "forgot_pass":
                // forgot_pass sends the address under user_email rather than the email key that
                // login and registration use.
                jsonObject.addProperty("user_email", email);
                break;
            case "image_quotes_popular":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "quotes_favourite":
                jsonObject.addProperty("type", type);
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("post_id", id);
                break;
            case "get_cat_list10":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list11":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list15":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list19":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list20":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list21":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "user_register":
                jsonObject.addProperty("name", name);
                jsonObject.addProperty("email", email);
                jsonObject.addProperty("password", password);
                jsonObject.addProperty("phone", phone);
                jsonObject.addProperty("type", type);
                // userId is sent as auth_id here and in user_login, not as user_id.
                jsonObject.addProperty("auth_id", userId);
                break;
            case "get_quotes_download3":
                // The get_quotes_download cases send only the id, with no user_id.
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_quotes_download4":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_quotes_download8":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_text_quotes_cat_id1":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("text_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_text_like":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_quotes_download09":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_quotes_download10":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_quotes_download11":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_quotes_download15":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_quotes_download19":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_favourite_list":
                jsonObject.addProperty("type", type);
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("page", limit);
                break;
            case "delete_quote":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("type", type);
                break;
            case "get_text_quotes":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_text_quotes_cat_id":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("text_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "text_quotes_popular":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "search_image_quotes":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("search_image_quotes", text);
                jsonObject.addProperty("page", limit);
                break;
            case "get_text_single_quotes_id":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("text_single_quotes_id", id);
                break;
            case "get_quotes_download":
                jsonObject.addProperty("quotes_download_id", id);
                break;
            case "get_image_like10":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_like11":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_like15":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_like19":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_single_quotes_id10":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id11":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id15":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id18":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id19":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "image_quotes_latest":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_text_like1":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_image_quotes":
                jsonObject.addProperty("page", limit);
                jsonObject.addProperty("user_id", userId);
                break;
            case "user_profile":
                jsonObject.addProperty("", userId);
                break;
            case "get_image_quotes_cat_id2":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id3":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id4":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id8":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_quotes_cat_id9":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_like":
                jsonObject.addProperty("like", like);
                jsonObject.addProperty("quote_id", id);
                jsonObject.addProperty("user_id", userId);
                break;
            case "get_subcat_list4":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_subcat_list8":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_image_single_quotes_id3":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id4":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id8":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "get_image_single_quotes_id9":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_single_quotes_id", id);
                break;
            case "upload_image_quote":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("", categoryId);
                jsonObject.addProperty("quote_tags", tags);
                break;
            case "get_cat_list2":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list3":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list8":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "get_cat_list9":
                jsonObject.addProperty("user_id", userId);
                jsonObject.addProperty("image_quotes_cat_id", categoryId);
                jsonObject.addProperty("page", limit);
                break;
            case "user_login":
                jsonObject.addProperty("email", email);
                jsonObject.addProperty("password", password);
                jsonObject.addProperty("auth_id", userId);
                jsonObject.addProperty("type", type);
                break;
            case "get_home":
                jsonObject.addProperty("user_id", userId);
                break;
            // Unknown function names land here and send only the base payload plus method_name and
            // package_name.
            default:
                break;
        }

        // Chooses one of three multipart form shapes. If there is a file, user_register and
        // user_profile_update attach it as user_profile, and every other function attaches it as
        // quote_image, with the file part added before the data part and named by file.getName().
        // Without a file, only the data part is sent.
        return file != null ? ((function.equals("user_register") || function.equals("user_profile_update")) ? (new MultipartBody.Builder()).setType(MultipartBody.FORM).addFormDataPart("user_profile", file.getName(), RequestBody.create(MediaType.parse(mediaType), file)).addFormDataPart(dataPart, ApiPayload.encode(jsonObject.toString())).build() : (new MultipartBody.Builder()).setType(MultipartBody.FORM).addFormDataPart("quote_image", file.getName(), RequestBody.create(MediaType.parse(mediaType), file)).addFormDataPart(dataPart, ApiPayload.encode(jsonObject.toString())).build()) : (new MultipartBody.Builder()).setType(MultipartBody.FORM).addFormDataPart(dataPart, ApiPayload.encode(jsonObject.toString())).build();
    }

    /**
     * Shows a modal dialog titled with the invalid_user string and the given message.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AlertDialogTheme);
        builder.setTitle(this.context.getString(R.string.invalid_user));
        builder.setMessage(message);
        // With cancelable off, the back button and touches outside do not close the dialog, so the
        // OK button is the only way out.
        builder.setCancelable(false);
        // The listener body is empty because an AlertDialog's positive button dismisses the dialog
        // on its own.
        builder.setPositiveButton(this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // show() builds and displays the dialog at once, so this must run on the main thread.
        builder.show();
    }

    /**
     * Uses the short toast duration and the stored context.
     */
    public void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same OK-only, non-cancelable dialog as showErrorDialog, but with a title from the caller
     * instead of the invalid_user string.
     */
    public void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Checks only that the device has a connected network, not whether the server can be reached.
     */
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, and the check below
        // turns that into false. The call needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Lets content draw beneath the status bar and makes the bar itself transparent, so layouts
     * must handle the top inset themselves.
     */
    public void setTransparentStatusBar(Window window) {
        // LAYOUT_STABLE keeps insets steady when system bars change, and LAYOUT_FULLSCREEN extends
        // the layout under the status bar. Setting this value replaces any visibility flags
        // already set on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

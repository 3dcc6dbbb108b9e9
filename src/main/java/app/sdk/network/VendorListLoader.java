package app.sdk.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONObject;

import app.common.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Fetches through BannerApi: the IAB global vendor list (kept with its version in the store), and, through api,
 * whatever URL a caller hands an OttResponseCallback for. Every call names a full URL, so the base is a placeholder.
 */
public class VendorListLoader {

    public final Context context;
    public final VendorSDKStore store = new VendorSDKStore();
    public final BannerApi api = new Retrofit.Builder()
            .baseUrl("https://mobile-data.onetrust.example/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BannerApi.class);

    public VendorListLoader(Context context) {
        this.context = context;
    }

    public void load(String url) {
        AppUtils.putString(preferences(), "OTT_IAB_GVL_URL", url);
        api.getUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject vendorList = new JSONObject(response.body());
                    AppUtils.putString(preferences(), "OTT_IAB_GVL", vendorList.toString());
                    store.setVersion(context, vendorList.getInt("vendorListVersion"));
                } catch (Exception e) {
                    AppUtils.logError(e, AppUtils.buildMessage("error while saving the vendor list: "),
                            "NetworkRequestHandler");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                OTLogger.c("NetworkRequestHandler", "vendor list call failed: " + t.getMessage());
            }
        });
    }

    /** The banner is due: fetches the vendor list again so it is current. */
    public void reload() {
        String url = preferences().getString("OTT_IAB_GVL_URL", null);
        if (url != null) {
            load(url);
        }
    }

    private SharedPreferences preferences() {
        return AppUtils.getPrefs("com.onetrust.otpublishers.headless.preference", "OTT_DEFAULT_USER", context,
                Context.MODE_PRIVATE);
    }
}

/*
 * Runs in one of two modes, chosen in initView from the intent action and kept in scanMode.
 * fillData reads that flag and the views to set up the screen, so it must run after initView.
 * Person mode draws personCodeContent into a bitmap with createQRCode. Scan mode opens an image
 * picker; onActivityResult loads the picked image, decodeQRCode reads it, and handleScanResult
 * opens a web page or shows the text.
 */
package com.renvevik.china.YoubangHealth.my.qrcode.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码：action 为 "personcode" 时显示我的二维码（我的名片链接，别人扫后打开我的简介页），
 * action 为 "scanqrcode" 时是扫一扫：从相册选一张二维码图片识别，识别出网址就在网页中打开，
 * 否则显示识别出的文字。
 */
public class MyQRCodeActivity extends BaseActivity {

    public static final String ACTION_PERSON_CODE = "personcode";
    public static final String ACTION_SCAN_QR_CODE = "scanqrcode";
    /**
     * onActivityResult ignores every other request code, so this value only has to be unique
     * within the activity.
     */
    private static final int REQUEST_PICK_IMAGE = 0x51;

    private ImageView qrCodeImage;
    private TextView qrNameTxt;
    private TextView qrTipTxt;
    private TextView scanResultTxt;
    private Button albumBtn;
    private boolean scanMode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_qrcode);
        qrCodeImage = findViewById(R.id.qr_code_image);
        qrNameTxt = findViewById(R.id.qr_name_txt);
        qrTipTxt = findViewById(R.id.qr_tip_txt);
        scanResultTxt = findViewById(R.id.scan_result_txt);
        albumBtn = findViewById(R.id.album_btn);
        // Only the exact action "scanqrcode" selects scan mode; any other action, or no action,
        // shows the person code.
        scanMode = ACTION_SCAN_QR_CODE.equals(getIntent().getAction());
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image's content URI comes back to onActivityResult under
                // REQUEST_PICK_IMAGE.
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            }
        });
    }

    @Override
    protected void fillData() {
        if (scanMode) {
            setTitle(R.string.qr_code_scan_title);
            qrNameTxt.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.GONE);
            qrTipTxt.setText(R.string.qr_code_scan_tip);
            albumBtn.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.qr_code_person_title);
            String name = SaveManager.getInstance().getPetName();
            if (TextUtils.isEmpty(name)) {
                name = SaveManager.getInstance().getNickName();
            }
            qrNameTxt.setText(name);
            qrTipTxt.setText(R.string.qr_code_person_tip);
            albumBtn.setVisibility(View.GONE);
            // Converts 220 dp to pixels so the code has the same physical size on any screen: a
            // density of 2.0 gives 440, and 3.0 gives 660.
            int size = (int) (220 * getResources().getDisplayMetrics().density);
            Bitmap bitmap = createQRCode(personCodeContent(), size);
            if (bitmap != null) {
                qrCodeImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 我的二维码的内容：我的名片页地址，参数为加密后的用户 id（与简介页解析的格式一致）
     */
    public static String personCodeContent() {
        String encoded;
        try {
            // A null result or any exception from encrypting or encoding leaves agentId empty, so
            // the method always returns an address.
            String aesId = AESOperator.getInstance().encrypt(SaveManager.getInstance().getUserId());
            encoded = URLEncoder.encode(aesId == null ? "" : aesId, "UTF-8");
        } catch (Exception e) {
            encoded = "";
        }
        return HttpUrl.h5Urls + "/h5/businessCard.html?agentId=" + encoded + "&from=kyh";
    }

    /**
     * 把文字画成 size x size 的二维码，失败时为 null
     */
    public static Bitmap createQRCode(String content, int size) {
        // Returns null before encoding if the text is empty or the size is 0 or less.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A one-module margin leaves a thin quiet zone, so the code fills more of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The array is filled row by row, and matrix.get takes (column, row); at size
                    // 440, the point x=3, y=2 is index 2*440+3 = 883.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 识别图片中的二维码，认不出时为 null
     */
    public static String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int is needed per pixel, so a 4000 x 3000 image needs 12,000,000 ints, about 48
            // MB; this is why OutOfMemoryError is caught below as well.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // The luminance source turns the ARGB pixels into brightness, HybridBinarizer
            // thresholds it, and the reader throws when no code is found, which the catch turns
            // into null.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns quietly for another request, a cancelled pick, or a result with no URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data it cannot read as an image; decodeQRCode(null)
            // then returns null, and the user gets the not-found toast.
            bitmap = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        handleScanResult(decodeQRCode(bitmap));
    }

    /**
     * 扫描结果：网址在网页中打开，其它文字显示出来，认不出时提示
     */
    public void handleScanResult(String text) {
        // Shows a toast and leaves any earlier scan text on screen untouched.
        if (TextUtils.isEmpty(text)) {
            BaseToast.showToast(this, getString(R.string.qr_code_not_found));
            return;
        }
        Uri uri = Uri.parse(text);
        // Schemes are compared without regard to case, so text starting "HTTPS:" opens the page,
        // while "hello" has a null scheme and is shown as text.
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            Intent intent = new Intent(this, MyWebViewActivity.class);
            intent.putExtra("myUrl", text);
            startActivity(intent);
            // Finishing here means going back skips the scanner screen.
            finish();
        } else {
            scanResultTxt.setVisibility(View.VISIBLE);
            scanResultTxt.setText(text);
        }
    }

    /**
     * Nothing in this class sends a request, and both callbacks ignore whatever reaches them.
     */
    @Override
    public void httpBack(JSONObject result, String tag) {
    }

    @Override
    public void httpError(String tag) {
    }
}

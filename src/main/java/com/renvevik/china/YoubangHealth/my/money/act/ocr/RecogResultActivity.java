/*
 * Shows the result of a card recognition handed over through the launching Intent: number, holder
 * name, expiry, issuing institution, card type and, for credit-type cards, the card scheme with
 * its icon. onCreate reads a CCREngine.ResultData from the extra "EXTRA_KEY_RESULT", fills the
 * ac_recog views, and hides any table row whose data is absent. The private switch helpers turn
 * the engine's integer codes into labels and drawable ids. Two images are shown: the number crop
 * passed in the Intent and a full card image read from a fixed file.
 */
package com.renvevik.china.YoubangHealth.my.money.act.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.intsig.ccrengine.CCREngine;

import java.util.Arrays;

public class RecogResultActivity extends Activity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_recog);

		Intent intent = getIntent();
		// The extra key must match the one the launching screen used when it put the serialized
		// result.
		CCREngine.ResultData result = (CCREngine.ResultData) intent.getSerializableExtra("EXTRA_KEY_RESULT");
		String billnum = result.getCardNumber();
		((TextView)findViewById(R.id.label_card_id)).setText(billnum);
		String bin = billnum;
		if (billnum != null) {
			// The institution lookup uses up to the first 13 characters of the recognised number.
			bin = billnum.substring(0, Math.min(13, billnum.length()));
		}
		// GetInstitution receives the shortened prefix, or null when no number was recognised. For
		// example, a 16-digit number contributes its first 13 digits, and an 11-digit one is
		// passed whole.
		String[] ins = CCREngine.GetInstitution(bin);
		Toast.makeText(RecogResultActivity.this, "GetInstitution(" + bin + ")" + (ins != null ? Arrays.toString(ins) : "null"), Toast.LENGTH_SHORT).show();

		((TextView)findViewById(R.id.label_holder_name)).setText(result.getCardHolderName());

		// TextUtils.isEmpty treats null and "" alike, so either one hides the expiry row.
		if (TextUtils.isEmpty(result.getCardValidThru())) {
			findViewById(R.id.tableRow_valid_thru).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tableRow_valid_thru).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.label_valid_thru)).setText(result.getCardValidThru());
		}

		String info = result.getCardInsName();
		// Only a null name hides the bank row; an empty name still shows it.
		if (info == null) {
			findViewById(R.id.tableRow_bank_name).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tableRow_bank_name).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(result.getCardInsId())) {
				// For example, name "ABC" with id "123" is shown as "ABC(123)".
				info += "(" + result.getCardInsId() + ")";
			}
			((TextView)findViewById(R.id.label_institution)).setText(info);
		}

		((TextView)findViewById(R.id.label_card_type)).setText(getBankCardType(result.getBankCardType()));

		// credit card details only apply to bank card types 1 and 3
		if (1 == result.getBankCardType() || 3 == result.getBankCardType()) {
			info = getCreditCardType(result.getCreditCardType());
			findViewById(R.id.tableRow_cc_type).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.label_credit_card_type)).setText(info);
			((ImageView)findViewById(R.id.ic_credit_card_type)).setImageResource(getCreditCardIcon(result.getCreditCardType()));
		} else {
			findViewById(R.id.tableRow_cc_type).setVisibility(View.GONE);
		}

		// If the extra is missing, this is null and the number image view stays blank.
		Bitmap dst = intent.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG");
		((ImageView)findViewById(R.id.imageView1)).setImageBitmap(dst);

		// decodeFile returns null when the file is missing or unreadable, which leaves the card
		// image empty.
		Bitmap src = BitmapFactory.decodeFile("/sdcard/origianlcard.jpg");
		((ImageView)findViewById(R.id.img_card)).setImageBitmap(src);

	}

	public void click() {
		finish();
	}

    /**
     * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, with no alpha. Decode errors,
     * including running out of memory, are printed and give null.
     */
    public static Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Types 6 and 7 share one icon. Types 8, 9 and any unlisted type return -1 instead of a
     * drawable id.
     */
    private int getCreditCardIcon(int type) {
        switch (type) {
            case 4:
                return R.drawable.ic_visa;
            case 5:
                return R.drawable.ic_mastercard;
            case 6:
            case 7:
                return R.drawable.ic_amexpress;
            case 8:
            case 9:
                return -1;
            case 10:
                return R.drawable.ic_jcb;
            case 11:
                return R.drawable.ic_unionpay;
            default:
                return -1;
        }
    }

	/**
	 * Codes 1 to 3 get fixed Chinese labels. Any other code gets the "unknown" label with a
	 * leading space.
	 */
	private String getBankCardType(int cardType) {
		switch (cardType) {
			case 1:
				return "" + "贷记卡";
			case 2:
				return "" + "借记卡 ";
			case 3:
				return "" + "准贷记卡 ";
			default:
				return " " + "未知";
		}
	}

	/**
	 * Codes 4 to 11 name a card scheme. Any other code gives a single space, not an empty string.
	 */
	private String getCreditCardType(int type) {
		switch (type) {
			case 4:
				return "Visa";
			case 5:
				return "MasterCard";
			case 6:
				return "Maestro";
			case 7:
				return "American Express";
			case 8:
				return "Diners Club";
			case 9:
				return "Discover";
			case 10:
				return "JCB";
			case 11:
				return "银联";
			default:
				return " ";
		}
	}


    /**
     * Only passes the clicked view to AutoTrackHelper.trackViewOnClick; nothing else happens here.
     */
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
    }
}

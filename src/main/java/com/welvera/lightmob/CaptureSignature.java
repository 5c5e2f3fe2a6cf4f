package com.welvera.lightmob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvera.lightmob.core.AddNewClientStat;
import com.welvera.lightmob.dao.OrderEntry;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad. Save writes the drawing to a PNG file in the app's files folder, records its path and
 * name in AddNewClientStat (orderentry_arrsig_stat, f_sig, f_signame) for the signature screens, and
 * returns RESULT_OK with the extra "status" = "done".
 */
public class CaptureSignature extends AppCompatActivity {

	SignaturePad pad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_signature);
		pad = new SignaturePad(this);
		((LinearLayout) findViewById(R.id.signature_pad)).addView(pad,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((Button) findViewById(R.id.clear_signature)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pad.path.reset();
				pad.invalidate();
			}
		});
		((Button) findViewById(R.id.save_signature)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		String name = "signature_" + System.currentTimeMillis() + ".png";
		File file = new File(getFilesDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(pad.getWidth(), 1), Math.max(pad.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		pad.draw(canvas);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Log.e("CaptureSignature", e.toString());
			return;
		}
		OrderEntry oe = new OrderEntry();
		oe.setSignature(file.getAbsolutePath());
		oe.setSignatureName(name);
		AddNewClientStat.orderentry_arrsig_stat.clear();
		AddNewClientStat.orderentry_arrsig_stat.add(oe);
		AddNewClientStat.f_sig = file.getAbsolutePath();
		AddNewClientStat.f_signame = name;

		Intent intent = new Intent();
		intent.putExtra("status", "done");
		setResult(RESULT_OK, intent);
		finish();
	}

	static class SignaturePad extends View {
		final Path path = new Path();
		final Paint paint = new Paint();

		SignaturePad(Context context) {
			super(context);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				path.moveTo(event.getX(), event.getY());
			} else {
				path.lineTo(event.getX(), event.getY());
			}
			invalidate();
			return true;
		}
	}
}

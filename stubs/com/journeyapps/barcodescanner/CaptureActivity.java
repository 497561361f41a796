// Stand-in for com.journeyapps.barcodescanner.CaptureActivity (zxing-android-embedded, not served): instead of the
// camera it decodes the QR image whose file path the system property "parentapp.scan.image" names, with zxing core,
// and finishes with the scan result extras the real one returns (RESULT_CANCELED when there is nothing to read).
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity {
    public static final String IMAGE_PROPERTY = "parentapp.scan.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent's options, such as allowed formats, are ignored and every format is
        // tried with TRY_HARDER; the real activity decodes camera frames under those options.
        Result result = decode(System.getProperty(IMAGE_PROPERTY));
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent("com.google.zxing.client.android.SCAN");
            data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            data.putExtra("SCAN_RESULT", result.getText());
            data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
            byte[] raw = result.getRawBytes();
            if (raw != null && raw.length > 0) {
                data.putExtra("SCAN_RESULT_BYTES", raw);
            }
            // No SCAN_RESULT_BYTE_SEGMENTS_ extras are added, unlike the real activity, which puts
            // one per byte segment.
            Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
            if (metadata != null) {
                Object orientation = metadata.get(ResultMetadataType.ORIENTATION);
                if (orientation != null) {
                    data.putExtra("SCAN_RESULT_ORIENTATION", ((Number) orientation).intValue());
                }
                Object level = metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                if (level != null) {
                    data.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", level.toString());
                }
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static Result decode(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(bitmap, hints);
        } catch (Exception e) {
            return null;
        }
    }
}

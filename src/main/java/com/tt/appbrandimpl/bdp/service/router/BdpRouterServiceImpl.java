package com.tt.appbrandimpl.bdp.service.router;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ss.android.ugc.aweme.qrcode.camera.ScanCamera;

import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;

/** The host's router for mini apps: schemas through the app's intent filters, and the code scanner. */
public class BdpRouterServiceImpl implements BdpRouterService {
    /** Opens the schema through the app's router (its activities' intent filters). */
    @Override
    public boolean openSchema(android.content.Context context, String schema) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(schema));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Scans the camera's next preview frame for a code (QR, bar codes) and answers its text and
     * format; with no code in view the scan fails.
     */
    @Override
    public boolean openScanCode(android.app.Activity activity, com.bytedance.bdp.serviceapi.hostimpl.router.listener.BdpScanCodeCallback callback) {
        ScanCamera.Frame frame = ScanCamera.takePreviewFrame();
        if (frame == null) {
            callback.onFail("no code in view");
            return true;
        }
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    frame.luminance, frame.width, frame.height, 0, 0, frame.width, frame.height, false))));
            callback.onSuccess(result.getText(), result.getBarcodeFormat().name());
        } catch (NotFoundException e) {
            callback.onFail("no code found");
        }
        return true;
    }
}

package app.mobile.browser.scanner.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.browser.R;
import app.browser.MainApplication;
import app.ads.AppHelper;
import app.ads.ThreadPoolHolder;
import app.ads.WeakHandler;
import app.ads.UriUtils;
import app.ads.MessageReceiver;
import app.mobile.browser.scanner.camera.CameraManager;
import app.mobile.browser.scanner.decoding.BitmapLuminanceSource;
import app.mobile.browser.scanner.decoding.CaptureActivityHandler;
import app.mobile.browser.scanner.view.ViewfinderView;

import app.codec.PayloadDecoder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageReceiver {

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    static final int REQUEST_CODE_PICK_IMAGE = 100;
    public static final int MSG_DECODE_SUCCEEDED = 101;
    public static final int MSG_DECODE_FAILED = 102;
    private CaptureActivityHandler captureHandler;

    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private boolean playBeep;
    private boolean vibrateEnabled;
    private Bitmap scanBitmap;
    private ProgressDialog progressDialog;

    private final MediaPlayer.OnCompletionListener completionListener = new LoopCompletionListener(this);
    private MediaPlayer beepPlayer;
    private RelativeLayout leftLayout;
    private RelativeLayout middleLayout;
    private TextView statusView;
    String imagePath;

    Handler handler = new WeakHandler(this);
    boolean flashOn = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_scanner);

        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_content);
        leftLayout = findViewById(R.id.rl_left);
        middleLayout= findViewById(R.id.rl_middle);
        statusView = findViewById(R.id.tv_right);
        leftLayout.setOnClickListener(new CloseClickListener(this));
        middleLayout.setOnClickListener(new FlashToggleListener(this));
        statusView.setOnClickListener(new GalleryPickListener(this));
        hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    imagePath = UriUtils.getRealPathFromUri(CameraActivity.this, data.getData());
                    if(progressDialog == null){
                        progressDialog = new ProgressDialog(this);
                    }
                    progressDialog.setMessage(PayloadDecoder.decodePayload(""));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    ThreadPoolHolder.getThreadProxyPool().execute(new ScanImageTask(this));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    public Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, PayloadDecoder.decodePayload("")); //设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // 先获取原大小
            options.inJustDecodeBounds = true;
            scanBitmap = BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false; // 获取新的大小
            int sampleSize = (int) (options.outHeight / (float) 200);
            if (sampleSize <= 0)
                sampleSize = 1;
            options.inSampleSize = sampleSize;
            scanBitmap = BitmapFactory.decodeFile(path, options);
            BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView scanPreview = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = scanPreview.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = getSystemService(AudioManager.class);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrateEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(flashOn){
            flashOn = !flashOn;
            light();
        }
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
        playBeepSoundAndVibrate();
        String result = rawResult.getText();
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(CameraActivity.this, PayloadDecoder.decodePayload(""), Toast.LENGTH_SHORT)
                    .show();
        } else {
            app.ads.Result<String> toMainResult = new app.ads.Result<>(MainApplication.openUrlCode);
            toMainResult.setData(result);
            EventBus.getDefault().post(toMainResult);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.ddebejaeeec, Toast.LENGTH_SHORT).show();
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = getSystemService(Vibrator.class);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * light the camera
     */
    final void light() {
        Camera camera = CameraManager.getCamera();
        if(flashOn){
            middleLayout.setBackground(getResources().getDrawable(R.drawable.ic_flash_on));
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(PayloadDecoder.decodePayload(""));
            camera.setParameters(parameters);
        } else {
            middleLayout.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        String errorText = PayloadDecoder.decodePayload("");
        switch (msg.what) {
            case MSG_DECODE_SUCCEEDED:
                String resultString = (String) msg.obj;
                if (TextUtils.isEmpty(resultString)) {
                    Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
                } else {
                    AppHelper.openUrl(this, resultString);
                }
                this.finish();
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                break;
            case MSG_DECODE_FAILED:
                Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
                this.finish();
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                break;
        }
    }
}

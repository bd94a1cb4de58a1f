package app.browser;

import android.os.Environment;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The download bar's start button: runs the FileDownloader task for the URL into the Download
 * folder and shows its progress in the bar's label.
 */
class DownloadClickListener extends FileDownloadListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final String url;

    DownloadClickListener(MainActivity mainactivity, String url) {
        mainActivity = mainactivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The file goes to the shared Download folder. The true makes dir a directory, so
        // FileDownloader picks the file name.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        FileDownloader.getImpl().create(url).setPath(dir, true).setListener(this).start();
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        mainActivity.downloadInfoLabel.setText("0%");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (totalBytes > 0) {
            // Multiplying by 100L keeps the math in long, so large files cannot overflow int. For
            // example, 30 of 120 bytes gives 25%.
            mainActivity.downloadInfoLabel.setText((int) (soFarBytes * 100L / totalBytes) + "%");
        } else {
            // With no known total, the label shows the raw byte count instead of a percent.
            mainActivity.downloadInfoLabel.setText(String.valueOf(soFarBytes));
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // The label ends with where the file was saved.
        mainActivity.downloadInfoLabel.setText("100% " + task.getTargetFilePath());
    }

    // A paused task keeps its label; the start button goes on from where it stopped.
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * The failure's message replaces the progress in the label.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        mainActivity.downloadInfoLabel.setText(e.getMessage());
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}

package download.db;

import android.graphics.drawable.Drawable;

import app.codec.PayloadDecoder;

/***
 * 下载文件的实体类
 */
public class DownloadInfo {
	/**
	 * 下载的文件名
	 */
	String name = "";
	String type = "";
	String packageName = "";
	/**
	 * 文件下载的当前大小
	 */
	String currentSize = "0MB";
	/**
	 * 文件的大小
	 */
	String totalSize = "0MB";
	/**
	 * 文件的大小
	 */
	String size = "0MB";
	private int id;
	/**
	 * 文件的下载的地址
	 */
	private String url = "";
	/**
	 * 文件的大小
	 */
	private int fileSize = 0;
	/**
	 * 文件下载保存的地址
	 */
	private String path = "";
	/**
	 * 下载进度
	 */
	private int progress = 0;
	private boolean selected = false;
	boolean installed;
	Drawable icon;
	private String pkg;
	private String status = "";

	public String getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(String currentSize) {
		this.currentSize = currentSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return PayloadDecoder.decodePayload("") + icon + PayloadDecoder.decodePayload("") + name + PayloadDecoder.decodePayload("") + url + PayloadDecoder.decodePayload("") + size
				+ PayloadDecoder.decodePayload("") + selected + "]";
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public boolean isInstall() {
		return installed;
	}

	public void setInstall(boolean installed) {
		this.installed = installed;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}

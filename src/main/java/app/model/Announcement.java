/*
 * Holds one announcement's title, content, image reference and start and end times as plain
 * strings, with one getter and one setter per field and no checks.
 */
package app.model;

public class Announcement {

	private String title;
	private String content;
	private String img;
	/**
	 * Start and end times are kept as text; nothing here parses or orders them, so callers must
	 * compare them.
	 */
	private String starttime;
	private String endtime;

	public String getContent() {
		return content;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getImg() {
		return img;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

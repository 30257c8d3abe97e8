package app.download.guide;

/**
 * One step of the guide: its image, its number and its text.
 */
public class GuideItem {
    /**
     * A drawable id; 0 with a null number and text marks the closing row.
     */
    public int image;
    public String number;
    public String text;

    public GuideItem(int image, String number, String text) {
        this.image = image;
        this.number = number;
        this.text = text;
    }
}

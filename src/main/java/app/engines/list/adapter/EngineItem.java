package app.engines.list.adapter;

/**
 * One row of the engine list: an icon and two lines of text.
 */
public class EngineItem {

    /**
     * A drawable resource id, which the adapter passes to ImageView.setImageResource.
     */
    public final int imageId;
    public final String name;
    public final String detail;

    public EngineItem(int imageId, String name, String detail) {
        this.imageId = imageId;
        this.name = name;
        this.detail = detail;
    }
}

package com.fenriDex.photoeditor.resources;

/**
 * An option of a category: the thumbnail shown in the strip and the image applied when it is chosen.
 */
public class OptionItem {

    private String category;
    private boolean enabled;
    private int thumbnail;
    private int image;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}

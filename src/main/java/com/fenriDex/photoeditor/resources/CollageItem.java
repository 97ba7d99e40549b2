package com.fenriDex.photoeditor.resources;

/**
 * A category of an editor tab: its icon, whether it can be chosen, and its id (its position as text).
 */
public class CollageItem {

    private int image;
    private boolean enabled;
    private String id;

    public void setImage(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

package com.brameria.dev.fastconnect.beans;

/**
 * A row of the language and theme lists: country code, language code, icon (0 for none), name,
 * and whether it is the chosen one.
 */
public final class LanguageBean {
    private final String code;
    private final String lan;
    private final int icon;
    private final String name;
    /**
     * The only field that can change after construction, through setSelected.
     */
    private boolean selected;

    public LanguageBean(String code, String lan, int icon, String name, boolean selected) {
        this.code = code;
        this.lan = lan;
        this.icon = icon;
        this.name = name;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getLan() {
        return lan;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Leaves out icon, so two beans that differ only in their icon print the same.
        return "LanguageBean(code=" + code + ", lan=" + lan + ", name=" + name + ", selected=" + selected + ")";
    }
}

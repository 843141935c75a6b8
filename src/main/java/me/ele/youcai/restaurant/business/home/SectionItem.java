/*
 * Holds one row of the home list as a tagged value: type picks text, product list or empty, and
 * the three factories fill only the fields that type uses while keeping the row's position.
 */
package me.ele.youcai.restaurant.business.home;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.model.Spu;

public class SectionItem {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SPUS = 1;
    public static final int TYPE_EMPTY = 2;

    public int type;
    public int position;
    public String text;
    public List<Spu> spus;
    public String label;

    private SectionItem(int type, String text, int position, String label) {
        this.type = type;
        this.text = text;
        this.spus = new ArrayList<>();
        this.position = position;
        this.label = label;
    }

    /**
     * A null list becomes a new empty list, so an item built by ofSpus starts with a non-null
     * spus; text and label stay null.
     */
    private SectionItem(int type, List<Spu> spus, int position) {
        this.type = type;
        this.text = null;
        this.spus = spus == null ? new ArrayList<Spu>() : spus;
        this.position = position;
    }

    public static SectionItem ofText(int position, String label, String text) {
        return new SectionItem(TYPE_TEXT, text, position, label);
    }

    public static SectionItem ofSpus(int position, List<Spu> spus) {
        return new SectionItem(TYPE_SPUS, spus, position);
    }

    /**
     * An empty row carries empty text and a null label, and gets an empty product list from the
     * text constructor.
     */
    public static SectionItem ofEmpty(int position) {
        return new SectionItem(TYPE_EMPTY, "", position, null);
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public List<Spu> getSpus() {
        return spus;
    }

    public String getLabel() {
        return label;
    }
}

/*
 * Callback through which a section list is told which position was selected.
 */
package me.ele.youcai.restaurant.view.sectionList;

public interface SectionListListener {

    void selectSection(int position);

}

/*
 * Plain mutable fields for one level item, with a normal and a selected variant of each colour and
 * icon.
 */
package unnamed;

/**
 * One level item to render: texts, int colours and the icon URLs for each state.
 */
public class LevelItem {
  public String title;
  public String subTitle;
  public boolean selected;
  public int textColor;
  public int selectedTextColor;
  public int subTitleColor;
  public int selectedSubTitleColor;
  public String iconUrl;
  public String selectedIconUrl;
}

/*
 * Immutable contact entry whose index is derived once from the name when the object is built.
 */
package com.melrimex.huaxian.nex.model;

import com.melrimex.huaxian.nex.ui.widgets.wavesidebar.FirstLetterUtil;

public class ContactModel {

  private String index;

  private String name;

  private String id;
  private String avatar;
  private String jiebie;
  private String units;

  public ContactModel(String id, String name, String avatar, String jiebie, String units) {
    // The index is computed from the name argument by FirstLetterUtil.getFirstLetter and never
    // updated afterwards, because the class has no setters.
    this.index = FirstLetterUtil.getFirstLetter(name);
    this.name = name;
    this.id = id;
    this.avatar = avatar;
    this.jiebie = jiebie;
    this.units = units;
  }

  public String getIndex() {
    return index;
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getJiebie() {
    return jiebie;
  }

  public String getUnits() {
    return units;
  }
}

/*
 * Plain data holder for one keyboard key: an id, a name, a type and a tab, with a getter and a
 * setter for each and a toString that prints all four.
 */
package com.letv.tv.plugin.model;

public class KeyBoardModel {
    private int id;
    private String name;
    private int type;
    /**
     * tab starts at -1, outside the codes 0 to 2 in IKeyBoardTab, until setTab is called.
     */
    private int tab = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        return "KeyBoardModel [id=" + id + ", name=" + name + ", type=" + type
                + ", tab=" + tab + "]";
    }

}

/*
 * Shop category response; each category has an id, a plain name and multilingual names, and the
 * shop pages follow these categories one to one.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 商品分类
 */
public class ShopIndexs {

    private List<Categories> categories;

    public List<Categories> getCategories() {
        return categories;
    }

    public static class Categories {
        private int id;
        private String name;
        private SelectLanguage names;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public SelectLanguage getNames() {
            return names;
        }
    }
}

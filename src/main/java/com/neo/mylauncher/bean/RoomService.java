/*
 * Room-service response: a list of services, each with an id, multilingual names and contents, and
 * two image sources.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 客房服务
 */
public class RoomService {

    private List<Service> items;

    public List<Service> getItems() {
        return items;
    }

    public static class Service {
        /**
         * An int, so a missing id reads as 0.
         */
        private int id;
        /**
         * "1": contents name a package to launch; otherwise the service is ordered.
         */
        private String type;
        private SelectLanguage names;
        private SelectLanguage contents;
        private String src;
        private String src2;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public SelectLanguage getNames() {
            return names;
        }

        public SelectLanguage getContents() {
            return contents;
        }

        public String getSrc() {
            return src;
        }

        public String getSrc2() {
            return src2;
        }
    }
}

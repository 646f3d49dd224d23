/*
 * Dashboard reply as Gson fills it from the JSON keys status and game; absent keys leave status
 * false and game null, so a reply of {"status":false} has no list.
 */
package com.zenvetec.depbossloksh.model;

import java.util.List;

public class DashboardResponse {
    private boolean status;
    private List<Game> game;

    public boolean isStatus() {
        return status;
    }

    public List<Game> getGame() {
        return game;
    }

    public static class Game {
        private String name;
        private String time;
        private String result;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getResult() {
            return result;
        }
    }
}

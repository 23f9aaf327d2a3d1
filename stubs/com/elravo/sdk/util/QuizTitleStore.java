// Stand-in for the ad mediation SDK's quiz title store: keeps the titles saved in memory.
package com.elravo.sdk.util;

public class QuizTitleStore {
    private static final QuizTitleStore INSTANCE = new QuizTitleStore();
    private volatile String titles;

    public static QuizTitleStore getInstance() { return INSTANCE; }
    public String getTitles() { return titles; }
    public void saveTitles(String titles) { this.titles = titles; }
}

package com.alvaria.modernlauncher.quotes;

/**
 * One quote of the quotes widget and its author.
 */
public class Quotes {
    private final String quote;
    private final String author;

    public Quotes(String quote, String author) {
        this.quote = quote;
        this.author = author;
    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }
}

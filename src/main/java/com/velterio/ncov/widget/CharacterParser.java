/*
 * Eager singleton: the one instance is built when the class loads, and the private constructor
 * prevents others.
 */
package com.velterio.ncov.widget;

/**
 * 汉字转拼音的类，全局一个
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}

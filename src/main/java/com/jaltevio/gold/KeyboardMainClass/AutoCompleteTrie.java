package com.jaltevio.gold.KeyboardMainClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Prefix tree of the dictionary's words. autoComplete gives the stored words that start with a
 * prefix, in alphabetical order.
 */
public class AutoCompleteTrie {

    private static class Node {
        final TreeMap<Character, Node> children = new TreeMap<>();
        boolean isWord;
    }

    private final Node root = new Node();

    public void insert(String word) {
        Node node = root;
        for (char c : word.toCharArray()) {
            node = node.children.computeIfAbsent(c, k -> new Node());
        }
        node.isWord = true;
    }

    /**
     * Returns a new, mutable list, empty when no stored word starts with prefix.
     */
    public List<String> autoComplete(String prefix) {
        List<String> words = new ArrayList<>();
        Node node = root;
        for (char c : prefix.toCharArray()) {
            node = node.children.get(c);
            if (node == null) {
                return words;
            }
        }
        collect(node, new StringBuilder(prefix), words);
        return words;
    }

    private void collect(Node node, StringBuilder word, List<String> words) {
        if (node.isWord) {
            words.add(word.toString());
        }
        for (Map.Entry<Character, Node> child : node.children.entrySet()) {
            word.append(child.getKey());
            collect(child.getValue(), word, words);
            word.setLength(word.length() - 1);
        }
    }
}

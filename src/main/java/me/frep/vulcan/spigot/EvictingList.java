package me.frep.vulcan.spigot;

import java.util.LinkedList;

/**
 * A list of at most a given size that drops its oldest element to take a new one.
 */
public class EvictingList<T> extends LinkedList<T> {
    private final int maxSize;

    public EvictingList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T element) {
        // Only add(T) evicts; addLast, addAll and add(int, T) can grow the list past maxSize. With
        // a maxSize below 1, add throws NoSuchElementException from removeFirst on an empty list.
        if (size() >= maxSize) {
            removeFirst();
        }
        return super.add(element);
    }

    public boolean isFull(Object[] args) {
        return size() >= maxSize;
    }
}

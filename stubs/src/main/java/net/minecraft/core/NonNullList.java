// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) { this.list = list; }
    public static <E> NonNullList<E> withSize(int size, E fill) { return new NonNullList<>(new ArrayList<>(java.util.Collections.nCopies(size, fill))); }
    @SafeVarargs public static <E> NonNullList<E> of(E fill, E... items) { return new NonNullList<>(Arrays.asList(items)); }
    public E get(int index) { return list.get(index); }
    /**
     * No null check here; the game's NonNullList rejects null elements.
     */
    public E set(int index, E value) { return list.set(index, value); }
    public int size() { return list.size(); }
}

package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over an array, as the attach sheet walks its options (AttachOption.OPTIONS). */
public final class ArrayIterator implements Iterator<Object> {
    private final Object[] array;
    private int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) throw new NoSuchElementException();
        return array[index++];
    }
}

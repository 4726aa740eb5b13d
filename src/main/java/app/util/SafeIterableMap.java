/*
 * Keeps key-value pairs as a doubly linked list of nodes in insertion order. Lookups scan from
 * mStart and compare keys with equals, and new pairs are appended after mEnd. Every iterator
 * handed out is registered as a weak key in iterators. Before remove unlinks a node, it tells each
 * registered iterator about that node, so an iteration in progress can step past the node or stop
 * before it. Callers must serialize all access themselves.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LinkedList, which pretends to be a map and supports modifications during iterations.
 * It is NOT thread safe -- all operations MUST be synchronized externaly.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

  public SafeIterableMap() {
    iterators = new WeakHashMap<>();
    size = 0;
  }

  @Nullable
  public Node<K, V> get(K k) {
    // Walks from the head and returns the first node whose key equals k, or null when the list is
    // empty or no key matches; the stored key is the receiver of equals.
    Node<K, V> currentNode = mStart;
    while (currentNode != null) {
      if (currentNode.key.equals(k)) {
        break;
      }
      currentNode = currentNode.next;
    }
    return currentNode;
  }

  /**
   * If the specified key is not already associated
   * with a value, associates it with the given value.
   * Otherwise, returns the existing value.
   */
  @Nullable
  public V putIfAbsent(@NonNull K key, @NonNull V v) {
    // Only whether a node exists is tested, so an existing value is never replaced; a null result
    // means v was inserted.
    Node<K, V> entry = get(key);
    if (entry != null) {
      return entry.value;
    }
    put(key, v);
    return null;
  }

  /**
   * Appends at the tail without searching for the key, so a repeated key gives a second node that
   * get and remove never reach while the earlier one remains.
   */
  public Node<K, V> put(K key, V v) {
    Node<K, V> newEntry = new Node<>(key, v);
    size++;
    // An empty list has a null mEnd, and the single new node becomes both head and tail.
    if (mEnd == null) {
      mStart = newEntry;
      mEnd = mStart;
    } else {
      mEnd.next = newEntry;
      newEntry.prev = mEnd;
      mEnd = newEntry;
    }
    return newEntry;
  }

  /**
   * Removes the value mapped from the key.
   */
  public V remove(@NonNull K key) {
    Node<K, V> toRemove = get(key);
    if (toRemove == null) {
      return null;
    } else {
      size--;
      // Iterators are told before any link changes, because they read toRemove.prev and
      // toRemove.next to choose their new position.
      if (!iterators.isEmpty()) {
        for (SupportRemove<K, V> iter : iterators.keySet()) {
          iter.onNodeRemoved(toRemove);
        }
      }

      // A missing prev means toRemove was the head, and a missing next means it was the tail, so
      // the list's own bounds move instead.
      if (toRemove.prev != null) {
        toRemove.prev.next = toRemove.next;
      } else {
        mStart = toRemove.next;
      }

      if (toRemove.next != null) {
        toRemove.next.prev = toRemove.prev;
      } else {
        mEnd = toRemove.prev;
      }

      // Clearing both links keeps the detached node from leading back into the list.
      toRemove.next = null;
      toRemove.prev = null;
      return toRemove.value;
    }

  }

  /**
   * Equal only with the same size and pairwise equal entries in the same order; Node equality
   * compares key and value.
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SafeIterableMap)) {
      return false;
    }
    SafeIterableMap map = (SafeIterableMap) obj;
    if (size != map.size) {
      return false;
    }
    Iterator<Map.Entry<K, V>> iterator1 = iterator();
    Iterator iterator2 = map.iterator();
    while (iterator1.hasNext() && iterator2.hasNext()) {
      Map.Entry<K, V> next1 = iterator1.next();
      Object next2 = iterator2.next();
      if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
        return false;
      }
    }
    return !iterator1.hasNext() && !iterator2.hasNext();
  }

  /**
   * Adds up each entry's key hash XOR value hash, so entry order does not change the sum.
   */
  public int hashCode() {
    int h = 0;
    Iterator<Map.Entry<K, V>> i = iterator();
    while (i.hasNext())
      h += i.next().hashCode();
    return h;
  }

  /**
   * Produces text such as [a=1, b=2], adding the separator only when another entry follows.
   */
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    Iterator<Map.Entry<K, V>> iterator = iterator();
    while (iterator.hasNext()) {
      builder.append(iterator.next().toString());
      if (iterator.hasNext()) {
        builder.append(", ");
      }
    }
    builder.append("]");
    return builder.toString();
  }

  @NonNull
  public Iterator<Map.Entry<K, V>> iterator() {
    // Fixes the current tail as the end bound, so entries appended after this call are not
    // visited.
    AscendingIterator<K, V> iterator = new AscendingIterator<>(mStart, mEnd);
    // Holding the iterator as a weak key lets remove reposition it and lets the entry disappear
    // once the caller drops the iterator.
    iterators.put(iterator, false);
    return iterator;
  }

  /**
   * Returns an iterator that also visits entries added after it was created.
   */
  @SuppressWarnings("WeakerAccess")
  public IteratorWithAdditions iteratorWithAdditions() {
    // This iterator reads mStart and live next links rather than a fixed end, so nodes appended
    // during iteration are reached.
    IteratorWithAdditions iterator = new IteratorWithAdditions();
    iterators.put(iterator, false);
    return iterator;
  }

  /**
   * Iterators notified by remove, held as weak keys.
   */
  public WeakHashMap<SupportRemove<K, V>, Boolean> iterators;
  public Node<K, V> mStart;
  public Node<K, V> mEnd;
  /**
   * Node count: each put adds one, and remove subtracts one only when it finds the key.
   */
  public int size;

  /**
   * List node that also serves as the entry returned by iterators; key and value are final, so
   * setValue always throws.
   */
  public static class Node<K, V> implements Map.Entry<K, V> {
    @NonNull
    public final K key;
    @NonNull
    public final V value;
    public Node<K, V> next;
    public Node<K, V> prev;

    public Node(@NonNull K key, @NonNull V value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Node)) {
        return false;
      }
      Node node = (Node) obj;
      return key.equals(node.key) && value.equals(node.value);
    }

    @NonNull
    @Override
    public K getKey() {
      return key;
    }

    @NonNull
    @Override
    public V getValue() {
      return value;
    }

    @Override
    public V setValue(V value) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
      return key + "=" + value;
    }

    /**
     * Key hash XOR value hash, so entries equal by key and value get equal hashes.
     */
    public int hashCode() {
      return key.hashCode() ^ value.hashCode();
    }
  }

  /**
   * mLastNode is the node last returned, and mBeforeStart means no node has been returned yet, so
   * the next step starts from the list's current head.
   */
  public class IteratorWithAdditions implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {

    @SuppressWarnings("unchecked")
    @Override
    public void onNodeRemoved(@NonNull Node<K, V> entry) {
      // If the last returned node is removed, the cursor falls back to its predecessor; with no
      // predecessor it returns to the before-start state. For example, in list A,B, returning A
      // and then removing A makes the next call return B.
      if (entry == mLastNode) {
        mLastNode = mLastNode.prev;
        mBeforeStart = mLastNode == null;
      }
    }

    @Override
    public boolean hasNext() {
      if (mBeforeStart) {
        return mStart != null;
      }
      // Reads the live link of the last returned node, so a node appended behind it is still
      // found.
      return mLastNode != null && mLastNode.next != null;
    }

    @Override
    public Map.Entry<K, V> next() {
      if (mBeforeStart) {
        mBeforeStart = false;
        mLastNode = mStart;
      } else {
        // Keeps a null cursor null instead of following a link.
        mLastNode = mLastNode != null ? mLastNode.next : null;
      }
      return mLastNode;
    }

    public Node<K, V> mLastNode;
    public boolean mBeforeStart = true;
  }

  /**
   * Returns nodes from next through end, inclusive, moving in the direction given by forward; next
   * is the node to return next and end is the last one to return.
   */
  public static abstract class ListIterator<K, V> implements Iterator<Map.Entry<K, V>>,
          SupportRemove<K, V> {

    public ListIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      end = expectedEnd;
      next = start;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNodeRemoved(@NonNull Node<K, V> node) {
      // The removed node is the only one left in range, so both cursors are cleared and the
      // iteration ends.
      if (end == node && node == next) {
        next = null;
        end = null;
      }

      // The end bound moves one step back so it stays a live node. For example, with A,B,C and end
      // at C, removing C moves end to B, so A and B are still returned.
      if (end == node) {
        end = backward(end);
      }

      // The pending node is replaced by its successor, found through links that remove has not
      // cleared yet.
      if (next == node) {
        next = nextNode();
      }
    }

    @SuppressWarnings("unchecked")
    private Node<K, V> nextNode() {
      // Stops once end has been returned or the range was emptied.
      if (next == end || end == null) {
        return null;
      }
      return forward(next);
    }

    @Override
    public boolean hasNext() {
      return next != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map.Entry<K, V> next() {
      // Keeps the following node ready, so hasNext only needs a null check.
      Map.Entry<K, V> result = next;
      next = nextNode();
      return result;
    }

    public abstract Node<K, V> forward(Node<K, V> entry);

    public abstract Node<K, V> backward(Node<K, V> entry);

    public Node<K, V> end;
    public Node<K, V> next;
  }

  /**
   * Walks from head to tail; iterator() gives it mStart and mEnd.
   */
  public static class AscendingIterator<K, V> extends ListIterator<K, V> {
    public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      super(start, expectedEnd);
    }

    @Override
    public Node<K, V> forward(Node<K, V> entry) {
      return entry.next;
    }

    @Override
    public Node<K, V> backward(Node<K, V> entry) {
      return entry.prev;
    }
  }

  /**
   * Walks through prev links, so it expects the tail as start and the head as expectedEnd.
   */
  public static class DescendingIterator<K, V> extends ListIterator<K, V> {

    public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      super(start, expectedEnd);
    }

    @Override
    public Node<K, V> forward(Node<K, V> entry) {
      return entry.prev;
    }

    @Override
    public Node<K, V> backward(Node<K, V> entry) {
      return entry.next;
    }
  }

  /**
   * remove calls this with the node about to be unlinked, while that node's links are still
   * intact.
   */
  public interface SupportRemove<K, V> {
    void onNodeRemoved(@NonNull Node<K, V> entry);
  }
}

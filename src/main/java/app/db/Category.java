package app.db;

public class Category implements ListEntry {

    public Long id;

    public String notes;

    public String heading;

    public int iconIndex;

    public Long parentId;

    public Long txnType;

    /**
     * ratio and memo are outside the DAO's column list, so a save and reload loses them.
     */
    public Double ratio = 0.0;

    public String memo;

    public Category() {
    }

    /**
     * Public full constructor for building a category
     *
     * @param notes     Notes element of Category
     * @param heading   The heading element of the category
     * @param iconIndex The index into the list of icons to use
     * @param parentId  The parent to hang this category from
     * @param myId      Null (new) or predetermined id of this category
     * @param txnType   Transaction type of this category
     */
    public Category(Long myId, String heading, String notes, int iconIndex, Long txnType, Long parentId) {
        // Argument order differs from the javadoc; heading and notes are both String, txnType and
        // parentId both Long, so swapped arguments still compile.
        this.notes = notes;
        this.heading = heading;
        this.iconIndex = iconIndex;
        this.parentId = parentId;
        this.txnType = txnType;
        this.id = myId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Long getParentId() {
        return parentId;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    // Copy with a new heading and id, hung from this category; the second argument is not used
    public Category withHeadingAndId(String heading, String memo, Long newId) {
        // The copy hangs from this category's id; its ratio resets to 0.0 and memo stays null.
        return new Category(newId, heading, notes, iconIndex, txnType, id);
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", notes='" + notes + '\'' +
                ", heading='" + heading + '\'' +
                ", iconIndex=" + iconIndex +
                ", parentId=" + parentId +
                ", txnType=" + txnType +
                '}';
    }
}

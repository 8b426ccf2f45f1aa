package unnamed;

/** A person's contact of a team; teams whose items share a key meet in a person clash. Its toString is the key. */
public class Item {
    private String key;
    private String name;
    private String address;
    private String comments;
    private String addressLine1;
    private String phone;
    private String email;
    private String department;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String toString() {
        return key;
    }
}

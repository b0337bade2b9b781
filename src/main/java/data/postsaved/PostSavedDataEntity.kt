/*
 * Holds one saved row for a post (row id, numeric type, post id, data string, profile id), with
 * value equality over all five fields, a hash that agrees with it, and a readable dump.
 */
package data.postsaved

class PostSavedDataEntity(
    val id: Int,
    val type: Int,
    val postId: String,
    val data: String,
    val profileId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PostSavedDataEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (postId != other.postId) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (profileId != other.profileId) {
            return false
        }
        return true
    }

    /**
     * Works out id*31^4 + postId.hashCode()*31^3 + data.hashCode()*31^2 + type*31 +
     * profileId.hashCode(), and Int overflow wraps. With all three string hashes at zero, id 1 and
     * type 2 give 923521 + 62 = 923583.
     */
    override fun hashCode(): Int {
        var result = id * 31
        result = (result + postId.hashCode()) * 31
        result = ((result + data.hashCode()) * 31 + type) * 31
        return profileId.hashCode() + result
    }

    override fun toString(): String {
        return "PostSavedDataEntity(id=" + id + ", postId=" + postId + ", data=" + data + ", type=" + type + ", profileId=" + profileId + ")"
    }
}

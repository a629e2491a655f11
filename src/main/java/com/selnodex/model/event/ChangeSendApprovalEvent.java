/*
 * Holds one integer type, computed in the constructor from a position index and replaceable later
 * through setType.
 */
package com.selnodex.model.event;

public class ChangeSendApprovalEvent {
    private int type = -1;
    public ChangeSendApprovalEvent(int type) {
        // 按传入序号映射为对应的类型值，未知序号保持 -1
        switch (type){
            // Example: index 0 gives type 2 and index 2 gives type 4, so the index is not the type
            // itself.
            case 0:
                this.type = 2;
                break;
            case 1:
                this.type = 1;
                break;
            case 2:
                this.type = 4;
                break;
            case 3:
                this.type = 3;
                break;
            case 4:
                this.type = 5;
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

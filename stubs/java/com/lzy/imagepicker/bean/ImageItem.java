// Stand-in for lzy ImagePicker's ImageItem (com.lzy.imagepicker.bean): one picture picked from the
// device, handed back in the picker's result.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
}

#!/usr/bin/env python3
"""Rewrites an AAR's res folder (argument 1) in place for aapt 1, which reads only aapt 1's forms:
<id name="x"/> becomes <item name="x" type="id"/>; a <macro> is dropped and each @macro/NAME use
takes its value; a format on an android: attribute (already defined by the framework) is dropped;
a percentage dimen is given as a fraction; outside values, an id used before the file declares it
(@id/x) is declared where it is used (@+id/x)."""
import os, re, sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    if os.sep + "values" in path:
        with open(path, encoding="utf-8") as f:
            macros.update(macro.findall(f.read()))
for path in files:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text
    if os.sep + "values" in path:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
        new = macro.sub("", new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    else:
        new = new.replace('"@id/', '"@+id/')
    if macros:
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)

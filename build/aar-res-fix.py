#!/usr/bin/env python3
"""Rewrites an AAR's res/ (aapt2 syntax) into a copy that Debian's aapt v1 links.

usage: aar-res-fix.py SRC_RES DST_RES
"""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)

macros = {}
for root, _, files in os.walk(dst):
    for f in files:
        if root.split(os.sep)[-1].startswith("values") and f.endswith(".xml"):
            text = open(os.path.join(root, f), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()

def fix_values(text):
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)

for root, _, files in os.walk(dst):
    folder = root.split(os.sep)[-1]
    for f in files:
        if not f.endswith(".xml"):
            continue
        p = os.path.join(root, f)
        text = open(p, encoding="utf-8").read()
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if folder.startswith("values"):
            new = fix_values(new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(p, "w", encoding="utf-8").write(new)
